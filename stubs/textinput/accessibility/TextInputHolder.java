// Stand-in for Material's text-field internals: the holder a TouchExplorationListener is built
// for (in Material, the end-icon delegate's listener side).
package textinput.accessibility;

public interface TextInputHolder {
}
