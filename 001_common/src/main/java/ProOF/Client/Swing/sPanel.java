package ProOF.Client.Swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel with its layout and background colour; Config sizes it.
 */
public class sPanel extends JPanel
{
    public sPanel(LayoutManager layout, Color color)
    {
        super(layout);
        setBackground(color);
    }
    
    public void Config(int w, int h)
    {
        // Only the preferred size is set, so the parent's layout still decides the final size.
        setPreferredSize(new Dimension(w, h));
    }
}
