package com.torrazo.bts;

import static org.junit.Assert.assertFalse;

import com.torrazo.bts.systemconsole.client.ClientApp;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.rules.ExternalResource;

/**
 * Test helper for the programs on the Quartus stand-in: starts a program by its main class and stops it, waits
 * for what its windows show (a wait that times out fails the test), clicks, and reads the message boxes.
 */
public final class Gui {

    /**
     * Every wait gets one minute, and waitFor polls every 100 ms until then.
     */
    private static final long TIMEOUT_MS = 60000;

    private Gui() {
    }

    /**
     * A class rule: the program started by its main class with these arguments before the tests of a class (its
     * main window handed to into), and stopped after them.
     */
    public static <T extends Window> ExternalResource program(final Class<T> type, final Consumer<T> into,
            final Consumer<String[]> main, final String... args) {
        return new ExternalResource() {
            private T window;

            @Override
            protected void before() throws Throwable {
                // If start fails, window stays null and after() does not call stop.
                window = start(type, main, args);
                into.accept(window);
            }

            @Override
            protected void after() {
                if (null != window) {
                    stop(window);
                }
            }
        };
    }

    /** Runs main with these arguments (001's version selector answered OK); returns its showing window of this type. */
    public static <T extends Window> T open(Class<T> type, Consumer<String[]> main, String... args) throws Exception {
        // A version selector is answered OK on every poll while it shows. The wait ends only once
        // a window of the given type shows.
        main.accept(args);
        waitFor(() -> {
            Component ok = showing(c -> c instanceof JButton && "OK".equals(((JButton) c).getText())
                    && SwingUtilities.getWindowAncestor(c) instanceof VersionSelector);
            if (null != ok) {
                click((JButton) ok);
            }
            return null != showing(type::isInstance);
        });
        return window(type);
    }

    /** Opens a program's main window and returns it once it detected the design. */
    public static <T extends Window> T start(Class<T> type, Consumer<String[]> main, String... args) throws Exception {
        T window = open(type, main, args);
        // Detection counts as done when a text area anywhere in the window has text starting with
        // "Detected".
        waitFor(() -> null != find(window, c -> c instanceof JTextArea && ((JTextArea) c).getText().startsWith("Detected")));
        return window;
    }

    /** What a window shows. */
    public interface Shows<T> {
        boolean in(T window) throws Exception;
    }

    /**
     * Opens the window of a mode that runs alone, its main window hidden, and waits until it shows what it read; then
     * closes it as closeAlone does.
     */
    public static <T extends Window> void alone(Class<T> type, Shows<T> shows, Consumer<String[]> main, String... args)
            throws Exception {
        T window = open(type, main, args);
        try {
            waitFor(() -> shows.in(window));
            // The mode's window must show while its owner, the main window, stays hidden.
            assertFalse(window.getOwner().isVisible());
        } finally {
            // The window is closed even when the wait fails, so the next start finds no stray
            // window.
            closeAlone(window);
        }
    }

    /** Closes the connections of a program's main window, as its Exit does, and disposes of it. */
    public static void stop(Window window) {
        try {
            // getMethod finds public methods only, so the window's class must have a public
            // closeConnections. Failures come back as AssertionError because
            // ExternalResource.after cannot throw checked exceptions.
            window.getClass().getMethod("closeConnections").invoke(window);
            edt(window::dispose);
        } catch (Exception ex) {
            throw new AssertionError(ex);
        }
    }

    /**
     * Closes a window that runs alone, whose closing would end the program (and the tests): it goes, and the
     * connection of its hidden main window is closed.
     */
    public static void closeAlone(Window window) throws Exception {
        // The window is disposed rather than closed, so no closing handler runs. The owner's
        // connection is torn down only after the window is gone.
        edt(window::dispose);
        Window main = window.getOwner();
        ((ClientApp) main.getClass().getField("clientApp").get(main)).tearDown();
    }

    /** Waits until the condition holds; fails when it does not within a minute. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        // The condition runs on the test thread, not on the EDT. The last check may fall just past
        // the deadline before the test fails.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for a condition");
            }
            Thread.sleep(100);
        }
    }

    public static void edt(Runnable runnable) throws Exception {
        // invokeAndWait blocks until the task ends on the EDT. It cannot be called from the EDT
        // itself, and a task that opens a modal box keeps this thread waiting.
        SwingUtilities.invokeAndWait(runnable);
    }

    public static void click(AbstractButton button) throws Exception {
        edt(button::doClick);
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object object, String name) throws Exception {
        // Only fields declared on the object's own class are found, not inherited ones;
        // setAccessible lets private fields be read.
        java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(object);
    }

    /** Waits for a showing window of this type and returns it. */
    public static <T extends Window> T window(Class<T> type) throws Exception {
        waitFor(() -> null != showing(type::isInstance));
        return type.cast(showing(type::isInstance));
    }

    /** The first matching component (or window) of a showing window, or null. */
    public static Component showing(Predicate<Component> match) {
        for (Window window : Window.getWindows()) {
            // Windows that are not showing are skipped, and each window is tested itself before
            // its components.
            Component found = !window.isShowing() ? null : match.test(window) ? window : find(window, match);
            if (null != found) {
                return found;
            }
        }
        return null;
    }

    public static Component find(Container container, Predicate<Component> match) {
        // The search is depth-first in component order, so matches inside an earlier child come
        // before later siblings.
        for (Component component : container.getComponents()) {
            Component found = match.test(component) ? component
                    : component instanceof Container ? find((Container) component, match) : null;
            if (null != found) {
                return found;
            }
        }
        return null;
    }

    /** The first button or label of this type under container whose text starts with text. */
    public static <T extends Component> T find(Container container, Class<T> type, String text) {
        // String.valueOf turns a missing text into "null", so a component without text does not
        // throw.
        return type.cast(find(container, c -> type.isInstance(c) && String.valueOf(
                c instanceof AbstractButton ? ((AbstractButton) c).getText() : c instanceof JLabel ? ((JLabel) c).getText() : null)
                .startsWith(text)));
    }

    /** Waits for a message box and closes its window as the window's close button does. */
    public static void closeMessage() throws Exception {
        Window box = SwingUtilities.getWindowAncestor(messageBox());
        // A WINDOW_CLOSING event closes the box as its title-bar button would, so no OK answer is
        // given.
        edt(() -> box.dispatchEvent(new WindowEvent(box, WindowEvent.WINDOW_CLOSING)));
    }

    /** Waits for a message box, answers it OK and returns its message. */
    public static String message() throws Exception {
        JOptionPane pane = messageBox();
        // Setting the value closes a dialog made from the pane and hands OK to the code that
        // showed it.
        edt(() -> pane.setValue(JOptionPane.OK_OPTION));
        return String.valueOf(pane.getMessage());
    }

    private static JOptionPane messageBox() throws Exception {
        waitFor(() -> null != showing(c -> c instanceof JOptionPane));
        // The box is looked up again after the wait, so with several boxes showing this may not be
        // the one the wait saw.
        return (JOptionPane) showing(c -> c instanceof JOptionPane);
    }
}
