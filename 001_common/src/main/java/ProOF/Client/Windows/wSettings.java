/*
 * A settings tab with four checkboxes, Fast, Compiler Prints, Log and Debug, whose states are read
 * on demand through the is_ methods. Log starts checked and the other three start unchecked.
 * Windows reads these states through its static accessors, so each change takes effect the next
 * time those accessors are called.
 */
package ProOF.Client.Windows;

import ProOF.Client.Swing.sPanel;

import java.awt.LayoutManager;

import javax.swing.JCheckBox;

public class wSettings extends sPanel
{
    private final JCheckBox chFast;
    private final JCheckBox chCompilerPrint;
    private final JCheckBox chLog;
    private final JCheckBox chDebug;
    
    public wSettings(java.awt.LayoutManager layout) throws Exception
    {
        super(layout, wDefines.obj().default_color);
        
        chFast = new JCheckBox("Fast");
        chCompilerPrint = new JCheckBox("Compiler Prints");
        chLog = new JCheckBox("Log", true);
        chDebug = new JCheckBox("Debug", false);
        
        add(chFast);
        add(chCompilerPrint);
        add(chLog);
        add(chDebug);
    }
    
    public boolean is_fast()
    {
        return chFast.isSelected();
    }
    
    public boolean is_compiler_print()
    {
        return chCompilerPrint.isSelected();
    }
    
    public boolean is_log()
    {
        return chLog.isSelected();
    }
    
    public boolean is_debug()
    {
        return chDebug.isSelected();
    }
}
