// Stand-in for Firebase messaging's subscribe continuation (shrunk name g2.b_2): subscribes the
// store to one topic.
package g2;

import com.google.firebase.messaging.a_2;

public final class b_2 {
    private final String topic;

    /** which: the shrunk build's continuation kind (6 = subscribe), the only kind here. */
    public b_2(int which, String topic) {
        this.topic = topic;
    }

    public void a(a_2 store) {
        store.topics.add(topic);
    }
}
