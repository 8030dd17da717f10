package client1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The models of a version: the lines that its runner prints with no argument.
 */
public class ModelManager 
{
    public final CodeManager2 code;
    
    public ModelManager(CodeManager2 code)
    {
        this.code = code;
    }
    
    /** The command that runs the version's runner with these arguments, on this JVM. */
    public static List<String> command(File version, String... args)
    {
        // The runner uses this JVM's own java. No shell is involved, so the "*" reaches java,
        // which expands it to the folder's jars.
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", 
                version.getAbsolutePath() + File.separator + "*", "ProOF.apl.Run"));
        cmd.addAll(Arrays.asList(args));
        return cmd;
    }
    
    public List<String> models(File version) throws Exception
    {
        Process p = new ProcessBuilder(command(version)).redirectErrorStream(true).start();
        // All output is read before waitFor, so a runner that prints a lot can't block on a full
        // pipe.
        List<String> lines = new BufferedReader(new InputStreamReader(p.getInputStream())).lines().collect(Collectors.toList());
        // A non-zero exit fails with the runner's output in the message.
        if(p.waitFor() != 0) throw new Exception("the runner of '" + version + "' failed: " + lines);
        return lines;
    }
}
