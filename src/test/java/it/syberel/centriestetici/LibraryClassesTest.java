/*
 * Calls helper classes directly instead of going through screens. It covers the task executor's
 * main-thread and disk paths, the shadow painter's colour split, the end-icon accessibility
 * listener chain, the connect interceptor over a real loopback socket, and the reload dialog after
 * a failed data fetch. Each test builds the objects the way their users would and asserts only on
 * what those objects expose.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.internal.CheckableImageButton;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.content.Navigation;
import app.content.Section;
import app.net.ConnectInterceptor;
import app.net.Connection;
import app.net.ConnectionFailedException;
import app.shadow.ShadowPainter;
import listeners.DelegateListener;
import taskexecutor.TaskExecutor;
import textinput.EndIconDelegate;
import textinput.accessibility.TouchExplorationListener;
import v7.t_2;
import v7.u;
import v7.x_2;
import v7.z_2;
import z7.f_2;

/** The first commit's library-like classes and the reload dialog, called as their users would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryClassesTest extends AppSteps {

    @Test
    public void taskExecutorPostsToMainAndRunsDiskWorkElsewhere() throws Exception {
        TaskExecutor executor = TaskExecutor.getInstance();
        // getInstance always hands back the same executor.
        assertSame(executor, TaskExecutor.getInstance());
        CompletableFuture<Looper> main = new CompletableFuture<>();
        executor.postToMainThread(() -> main.complete(Looper.myLooper()));
        Handler handler = executor.defaultExecutor.mainHandler;
        executor.postToMainThread(() -> { });
        // The main handler set up by the first post is reused by later posts, not replaced.
        assertSame(handler, executor.defaultExecutor.mainHandler);
        // Under Robolectric's paused main looper, a posted task runs only when the looper is
        // idled, as the next line does.
        assertFalse(main.isDone());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper(), main.getNow(null));

        CompletableFuture<Thread> disk = new CompletableFuture<>();
        TaskExecutor.ioExecutor.execute(() -> disk.complete(Thread.currentThread()));
        // The I/O executor runs the task on a thread other than the test's; get waits at most 5 s.
        assertNotSame(Thread.currentThread(), disk.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void shadowPainterTakesTheGivenColour() {
        ShadowPainter painter = new ShadowPainter();
        assertEquals(0x44000000, painter.shadowPaint.getColor());
        painter.applyColor(0xFF336699);
        // The three fields keep the given RGB part 336699 and differ only in the top byte: 0x44,
        // 0x14 and 0x00. The paint takes the first, 0x44336699.
        assertEquals(Arrays.asList(0x44336699, 0x14336699, 0x00336699),
                Arrays.asList(painter.shadowAlpha, painter.shadowRed, painter.shadowGreen));
        assertEquals(0x44336699, painter.shadowPaint.getColor());
    }

    @Test
    public void endIconOfAnUntypedFieldHidesWhileTouchExploring() {
        Context context = RuntimeEnvironment.getApplication();
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        TextView untyped = new TextView(context);
        // Input type 0 (TYPE_NULL) makes this the untyped field; the EditText below keeps its
        // default type.
        untyped.setInputType(0);
        CheckableImageButton untypedIcon = new CheckableImageButton(context);
        CheckableImageButton typedIcon = new CheckableImageButton(context);
        // Each icon is wired through the same delegate and listener chain to the manager's
        // touch-exploration changes.
        manager.addTouchExplorationStateChangeListener(new TouchExplorationListener(new DelegateListener(new EndIconDelegate(untyped, untypedIcon))));
        manager.addTouchExplorationStateChangeListener(new TouchExplorationListener(new DelegateListener(new EndIconDelegate(new EditText(context), typedIcon))));

        shadowOf(manager).setTouchExplorationEnabled(true);
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so the untyped field's icon is hidden while
        // exploring and returns to 1 (YES) afterwards. The typed field's icon stays 0 (AUTO)
        // throughout.
        assertEquals(2, untypedIcon.getImportantForAccessibility());
        shadowOf(manager).setTouchExplorationEnabled(false);
        assertEquals(1, untypedIcon.getImportantForAccessibility());
        assertEquals(0, typedIcon.getImportantForAccessibility());
    }

    @Test
    public void connectInterceptorOpensAndStoresTheStream() throws Exception {
        f_2[] seen = new f_2[1];
        // The last link records the chain it was given and answers with code 200, so no HTTP
        // exchange takes place on the socket.
        t_2 last = chain -> {
            seen[0] = chain;
            return new z_2(200);
        };
        int port;
        // Port 0 picks a free port, and the socket listens on loopback only. Connections complete
        // through the backlog of 5 without accept being called.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            port = server.getLocalPort();
            Connection connection = new Connection("127.0.0.1", port);
            assertEquals(200, proceed(connection, "POST", last).c);
            Socket socket = connection.socket;
            assertSame(connection.l, seen[0].c);
            assertSame(socket, seen[0].c.socket);
            assertSame(socket, seen[0].d);
            // The socket's read timeout is the 2000 given in proceed.
            assertEquals(2000, socket.getSoTimeout());
            // A half-shut socket passes the plain check of a GET but not the extensive one of a POST.
            socket.shutdownOutput();
            proceed(connection, "GET", last);
            assertSame(socket, connection.socket);
            proceed(connection, "POST", last);
            // On POST the same Connection opens a new socket instead of reusing the half-shut one.
            assertNotSame(socket, connection.socket);
        }
        try {
            // The try-with-resources has closed the listener, so nothing answers on the port. The
            // ConnectException comes wrapped in ConnectionFailedException.
            proceed(new Connection("127.0.0.1", port), "GET", last);
            fail();
        } catch (ConnectionFailedException e) {
            assertTrue(e.getCause() instanceof ConnectException);
        }
    }

    private static z_2 proceed(Connection connection, String method, t_2 last) throws Exception {
        x_2 request = new x_2(method);
        // The interceptor list puts ConnectInterceptor ahead of last, so the socket is opened
        // before last records the chain.
        return new f_2(Arrays.asList(new ConnectInterceptor(new u()), last), connection, null, null, 0, request,
                1000, 2000, 3000).b(request, connection, null, null);
    }

    @Test
    public void failedFetchOffersAReload() {
        Section section = Navigation.currentSection;
        // A file the server does not have makes the start fetch fail and brings up the reload
        // dialog.
        section.dataUrl = section.baseUrl + "missing.json";
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Both dialog buttons are tinted with the section's accent colour.
        assertEquals(section.accentColor, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getCurrentTextColor());
        assertEquals(section.accentColor, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());

        // The URL is restored before the reload is tapped, so the second fetch succeeds. Idling
        // the looper lets the dismissal run.
        section.dataUrl = section.baseUrl + "data.json";
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        TestApp.waitUntil(() -> !section.linkItems.isEmpty());
    }
}
