package com.torrazo.bts.m10.eva;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts BtsView the way BtsApp does, on the Quartus stand-in, and answers its dialogs.
 */
final class EvaGui {

    private EvaGui() {
    }

    static BtsView start(final BtsView.GuiType mode) throws Exception {
        final BtsView[] view = new BtsView[1];
        SwingUtilities.invokeAndWait(() -> view[0] = new BtsView(mode));
        waitFor(() -> view[0].jTextArea_MainMessage.getText().startsWith("Detected"), 60000);
        return view[0];
    }

    static void stop(BtsView view) throws Exception {
        if (null != view) {
            view.closeConnections();
            SwingUtilities.invokeAndWait(view::dispose);
        }
    }

    static void waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(100);
        }
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Waits for a JOptionPane dialog, answers it with the given option and returns its message. */
    static String answer(int option, long timeoutMs) throws Exception {
        final JOptionPane[] pane = new JOptionPane[1];
        waitFor(() -> null != (pane[0] = showingPane()), timeoutMs);
        String msg = String.valueOf(pane[0].getMessage());
        edt(() -> pane[0].setValue(option));
        return msg;
    }

    static String dialog(long timeoutMs) throws Exception {
        return answer(JOptionPane.OK_OPTION, timeoutMs);
    }

    private static JOptionPane showingPane() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()
                    && ((JDialog) w).getContentPane().getComponentCount() > 0
                    && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            }
        }
        return null;
    }

    static <T extends Window> T window(Class<T> type, long timeoutMs) throws InterruptedException {
        final Window[] found = new Window[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    found[0] = w;
                    return true;
                }
            }
            return false;
        }, timeoutMs);
        return type.cast(found[0]);
    }

    /** The first button or label under c whose text starts with the given text. */
    static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            String t = child instanceof AbstractButton ? ((AbstractButton) child).getText()
                    : child instanceof JLabel ? ((JLabel) child).getText() : null;
            if (type.isInstance(child) && null != t && t.startsWith(text)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (null != found) {
                    return found;
                }
            }
        }
        return null;
    }
}
