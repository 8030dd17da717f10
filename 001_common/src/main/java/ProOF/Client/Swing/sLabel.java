package ProOF.Client.Swing;

import javax.swing.JLabel;

/**
 * A label with its text.
 */
public class sLabel extends JLabel
{
    /**
     * Font and size stay the JLabel defaults.
     */
    public sLabel(String text)
    {
        super(text);
    }
}
