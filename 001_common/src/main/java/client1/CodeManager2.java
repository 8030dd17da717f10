package client1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The versions the client knows, folders of jars, and the one in use: the last added until
 * another is selected.
 */
public class CodeManager2 
{
    public final List<File> versions = new ArrayList<>();
    private File current = null;
    
    public void add(File dir) throws Exception
    {
        // listFiles gives null when dir is not a readable directory; that is refused the same way
        // as a folder with no jar.
        File jars[] = dir.listFiles((d, name) -> name.endsWith(".jar"));
        if(jars == null || jars.length == 0) throw new Exception("'" + dir + "' is no version: it holds no jar");
        // A folder added twice is listed twice.
        versions.add(dir);
        current = dir;
    }
    
    public void use(int index)
    {
        // index must lie within versions, or get throws.
        current = versions.get(index);
    }
    
    /** Null until a version is added. */
    public File current()
    {
        return current;
    }
}
