/*
 * Mirrors LocalJobManager.jobs in a table that a Swing timer refreshes every second on the event
 * thread. Rows match jobs by position: the loop appends a row when it reaches a job that has none,
 * and every tick rewrites each row's state column. Because state is volatile, each tick shows the
 * last value the job's pool thread wrote.
 */
package ProOF.Client.Windows.LocalHost;

import ProOF.Client.Swing.sOptionFrame;
import ProOF.Client.Swing.sTable;
import ProOF.Manager.LocalJobs.LocalJobManager;

import java.awt.LayoutManager;
import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * LocalHost tab: the local jobs with their state, refreshed every second.
 */
public class wLocalHost extends sTable
{
    public wLocalHost(LayoutManager layout, LocalJobManager local) throws Exception
    {
        super("Local jobs");
        setLayout(layout);
        new Timer(1000, e -> {
            for(int i = 0;i < local.jobs.size();i++){
                LocalJobManager.Job job = local.jobs.get(i);
                // When i equals the row count, job i has no row yet; since the loop walks in
                // order, new jobs get their rows in the order they were added.
                if(i == model.getRowCount()) model.addRow(new Object[]{job.model, job.input, job.state, job.log.getPath()});
                model.setValueAt(job.state, i, 2);
            }
        }).start();
    }
    
    @Override
    public Object[][] TableInitial() { return new Object[0][4]; }
    @Override
    public String[] NameCol() { return new String[]{"Model", "Input", "State", "Log"}; }
    @Override
    public Class[] TypeCol() { return new Class[]{String.class, String.class, String.class, String.class}; }
    @Override
    public Object[] Casting(String... values) { return values; }
    
    /** No buttons. */
    @Override
    public void BtmClick(ActionEvent e, int index) throws Exception { }

    @Override
    public void CatchThrowable(Throwable ex)
    {
        sOptionFrame.showMessageDialog("LocalHost", ex.getMessage(), ex);
    }
}
