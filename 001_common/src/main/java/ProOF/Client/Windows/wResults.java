/*
 * Adds a row for every line of each opened log that contains ' = ', tagged with the file's name.
 * Rows accumulate across files and across opens.
 */
package ProOF.Client.Windows;

import ProOF.Client.Swing.sOptionFrame;
import ProOF.Client.Swing.sTable;

import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;

/**
 * Results tab: the 'name = value' lines of the .log files opened.
 */
public class wResults extends sTable
{
    public wResults(LayoutManager layout) throws Exception
    {
        super("Results", new String[]{"Open .log files"}, wDefines.obj().srcs.open);
        setLayout(layout);
    }
    
    @Override
    public Object[][] TableInitial() { return new Object[0][3]; }
    @Override
    public String[] NameCol() { return new String[]{"File", "Name", "Value"}; }
    @Override
    public Class[] TypeCol() { return new Class[]{String.class, String.class, String.class}; }
    @Override
    public Object[] Casting(String... values) { return values; }

    @Override
    public void BtmClick(ActionEvent e, int index) throws Exception
    {
        JFileChooser chooser = Windows.choser_log();
        if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
            for(File f : chooser.getSelectedFiles()) open(f);
    }

    @Override
    public void CatchThrowable(Throwable ex)
    {
        sOptionFrame.showMessageDialog("Results", ex.getMessage(), ex);
    }
    
    public void open(File file) throws Exception
    {
        for(String line : Files.readAllLines(file.toPath())){
            // The split is at the first ' = ' only, and both parts are trimmed: 'x[0] = 0.500000'
            // gives x[0] and 0.500000, 'a = b = c' gives a and 'b = c', and 'solve: OPTIMAL' has
            // no ' = ' so it is skipped.
            String nv[] = line.split(" = ", 2);
            if(nv.length == 2) model.addRow(Casting(file.getName(), nv[0].trim(), nv[1].trim()));
        }
    }
}
