/*
 * Shows a modal error dialog whose text is the message, a line break, then the throwable's string
 * form.
 */
package ProOF.Client.Swing;

import javax.swing.JOptionPane;

/**
 * Error dialogs.
 */
public class sOptionFrame
{
    public static void showMessageDialog(String title, String message, Throwable ex)
    {
        JOptionPane.showMessageDialog(null, message + "\n" + ex, title, JOptionPane.ERROR_MESSAGE);
    }
}
