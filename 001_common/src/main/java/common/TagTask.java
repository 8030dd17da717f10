package common;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * Uma tag java significa .jar do java.<br>
 * Quando um usuário deseja submeter um trabalho ele o comprime e envia para o
 * servidor, porém algumas informações importantes são necessárias antes da
 * submissão como:
 * <br>
 * - Retorno dos prints do Algorítmo
 * <br>
 * - Diretórios de entradas.
 * <br>
 * - Linguagem.
 * <br>
 * - Número de cores, memória ram e hard disk. 
 * <br>
 * - E uma descrição do trabalho.
 */
public class TagTask implements Serializable {

    /**
     * Job description sent along with a submitted jar. All fields are final and set only by the
     * constructor.
     */
    public final String name;
    public final String lang;
    public final String version;
    public final boolean print;
    public final LinkedList<String> inputs;
    /**
     * Threads, RAM and HD hold the requested amounts. The min and max pairs give accepted ranges.
     * The constructor does not check that min is at most max.
     */
    public final int Threads;
    public final double RAM;
    public final double HD;
    public final String description;
    public final int minThreads, maxThreads;
    public final double minRAM, maxRAM;
    public final double minCPU, maxCPU;
    public final double minHD, maxHD;

    public TagTask(String name, String lang, String version, boolean print, LinkedList<String> inputs, String description, int Threads, double RAM, double HD, int minThreads, int maxThreads, double minRAM, double maxRAM, double minCPU, double maxCPU, double minHD, double maxHD) {
        this.name = name;
        this.lang = lang;
        this.version = version;
        this.print = print;
        // The list is stored as given, so changes the caller makes to it afterwards are visible
        // here.
        this.inputs = inputs;
        this.description = description;
        this.Threads = Threads;
        this.RAM = RAM;
        this.HD = HD;
        this.minThreads = minThreads;
        this.maxThreads = maxThreads;
        this.minRAM = minRAM;
        this.maxRAM = maxRAM;
        this.minCPU = minCPU;
        this.maxCPU = maxCPU;
        this.minHD = minHD;
        this.maxHD = maxHD;
    }
}
