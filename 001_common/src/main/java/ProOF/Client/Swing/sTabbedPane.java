package ProOF.Client.Swing;

import java.awt.Dimension;

import javax.swing.JTabbedPane;

/**
 * A tabbed pane whose Config sizes it and each of its tabs.
 */
public class sTabbedPane extends JTabbedPane
{
    public void Config(int w, int h)
    {
        setPreferredSize(new Dimension(w, h));
        // The tab headers and borders take 32 pixels of height and 6 of width.
        for(int i = 0;i < getTabCount();i++) ((sPanel) getComponentAt(i)).Config(w-6, h-32);
    }
}
