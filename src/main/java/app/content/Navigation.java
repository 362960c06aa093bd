/*
 * Keeps static, process-wide state: a stack of Section objects whose top is mirrored in
 * currentSection, plus values set at start-up. pushSection and pushSectionWithIndex always add a
 * section on top and make it current. popSection removes the top section and returns to the one
 * beneath it.
 */
package app.content;

import java.util.ArrayList;

/**
 * The app's navigation state: the stack of sections (currentSection on top) and a few values
 * set at start.
 */
public final class Navigation {

    /**
     * This is null until the first push, so code that reads currentSection needs a section pushed
     * first.
     */
    public static Section currentSection;
    public static final ArrayList<Section> stack = new ArrayList<>();

    // the server address all section addresses start from (R.string.server_url, ends with "/")
    public static String serverUrl;
    // the player's developer key (R.string.google_api_key)
    public static String sectionTitle;
    // the customer code, name of the root section and of the push topic
    public static String sectionSubtitle;
    // prefix of the SharedPreferences file names
    public static String packageName;

    // menu code to open once the menu is loaded ("codMen"); -1 = none
    public static int selectedIndex = -1;
    // the same for "nextCodMen"
    public static int previousIndex = -1;

    public static void pushSection(String name) {
        pushSectionWithIndex(name, 0);
    }

    /**
     * Pushes a new section one level deeper; index is its selectedPosition.
     */
    public static void pushSectionWithIndex(String name, int index) {
        // The id is the new depth, so the first push onto an empty stack gives 1 and the next push
        // gives 2.
        Section section = new Section(name, stack.size() + 1);
        section.selectedPosition = index;
        stack.add(section);
        currentSection = section;
    }

    /**
     * Goes back to the parent section; the root is never popped.
     */
    public static void popSection() {
        // With one section on the stack, or none, nothing changes.
        if (stack.size() > 1) {
            stack.remove(stack.size() - 1);
            currentSection = stack.get(stack.size() - 1);
        }
    }
}
