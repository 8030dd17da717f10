package ProOF.Manager.Inputs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The input files chosen for batches.
 */
public class InputManager 
{
    public final List<File> inputs = new ArrayList<>();
    
    /** Keeps the file once and returns its absolute path. */
    public File add(File file)
    {
        File abs = file.getAbsoluteFile();
        // Files compare by path, so the same absolute path chosen twice is kept once.
        if(!inputs.contains(abs)) inputs.add(abs);
        return abs;
    }
}
