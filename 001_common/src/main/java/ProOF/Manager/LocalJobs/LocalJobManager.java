package ProOF.Manager.LocalJobs;

import ProOF.Client.Windows.wDefines;

import client1.ModelManager;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each job in the background, at most MAX_THREADS_LOCAIS at once, in the workspace; its
 * output and errors go to its .log file there.
 */
public class LocalJobManager 
{
    public static class Job
    {
        public final String model;
        public final String input;
        public final File log;
        /** waiting, running, done, or failed with its exit code. */
        public volatile String state = "waiting";
        
        Job(String model, String input, File log)
        {
            this.model = model;
            this.input = input;
            this.log = log;
        }
    }
    
    private final File workspace;
    private final ExecutorService pool;
    public final List<Job> jobs = new CopyOnWriteArrayList<>();
    private int count = 0;
    
    public LocalJobManager(File workspace) throws Exception
    {
        this.workspace = workspace;
        // The pool's size caps how many runner processes are alive at once; further jobs stay
        // "waiting".
        pool = Executors.newFixedThreadPool(wDefines.obj().MAX_THREADS_LOCAIS);
    }
    
    /** An empty input runs the model with none; its log takes the next number whose log isn't there yet. */
    public Job add(File version, String model, String input) throws IOException
    {
        File log;
        // createNewFile returns false when the name exists, so an existing log is never
        // overwritten. With 1-Misture.log already present, the first Misture job gets
        // 2-Misture.log. The numbering is shared by all models.
        do log = new File(workspace, ++count + "-" + model + ".log"); while (!log.createNewFile());
        Job job = new Job(model, input, log);
        // The job is listed before it starts, so LocalHost shows it while it waits.
        jobs.add(job);
        pool.execute(() -> {
            job.state = "running";
            try {
                // The process runs in the workspace, so a relative input is made absolute against
                // the client's own directory first.
                List<String> cmd = input.isEmpty() ? ModelManager.command(version, model) 
                        : ModelManager.command(version, model, new File(input).getAbsolutePath());
                // Errors join the output in the log that createNewFile just made.
                int code = new ProcessBuilder(cmd).directory(workspace).redirectErrorStream(true)
                        .redirectOutput(job.log).start().waitFor();
                job.state = code == 0 ? "done" : "failed (" + code + ")";
            } catch (Exception ex) {
                // Any exception, including a process that can't start, ends the job as failed with
                // its message.
                job.state = "failed (" + ex.getMessage() + ")";
            }
        });
        return job;
    }
}
