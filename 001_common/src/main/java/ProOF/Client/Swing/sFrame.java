package ProOF.Client.Swing;

import java.awt.Component;

import javax.swing.JFrame;

/**
 * The main frame; Config sizes it, configures the tabbed pane it holds and centers it.
 */
public class sFrame extends JFrame
{
    public void Config(int w, int h)
    {
        setSize(w, h);
        // The frame's borders and title bar take 16 pixels of width and 40 of height.
        for(Component c : getContentPane().getComponents())
            if(c instanceof sTabbedPane) ((sTabbedPane) c).Config(w-16, h-40);
        // Centering comes after setSize, since it uses the frame's current size.
        setLocationRelativeTo(null);
    }
}
