/*
 * A titled, scrollable table panel whose rows, column names, column types and button actions are
 * supplied by a subclass through abstract hooks. The constructor builds the title label, a
 * DefaultTableModel filled from TableInitial and NameCol with column classes from TypeCol, and the
 * JTable inside a scroll pane. It also builds one 40x40 icon button per icon, which routes its
 * clicks to BtmClick and any failure to CatchThrowable. Config sizes the parts from the outer
 * width and height, Table copies the current cell values out, and btmEnable and setEnabled switch
 * the buttons and the table on or off.
 */
package ProOF.Client.Swing;

import ProOF.Client.Windows.wDefines;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Subclasses supply the data and behaviour; the constructor calls TableInitial, NameCol and
 * TypeCol while this class is still being built, so their implementations run before the
 * subclass's own field initializers and must not rely on them.
 */
public abstract class sTable extends sPanel
{
    abstract public Object[][] TableInitial();
    abstract public String[] NameCol();
    abstract public Class[] TypeCol();
    abstract public Object[] Casting(String... values);
    abstract public void BtmClick(ActionEvent e, int index) throws Exception;
    abstract public void CatchThrowable(Throwable ex);
    
    public      void            setLabel(String title){ lbTitle.setText(title); }
    
    protected final sLabel lbTitle;
    protected final JScrollPane scrollPane;
    
    protected final JTable table;
    protected final DefaultTableModel model;
    
    protected final JPanel panelBtms;
    protected final JButton btms[];
 
    public sTable(String title, ImageIcon... icons) throws Exception
    {
        this(title, null, icons);
    }
    
    /**
     * The description array, when given, must have one tooltip per icon in the same order,
     * otherwise construction fails with an exception.
     */
    public sTable(String title, String description[], ImageIcon... icons) throws Exception
    {
        super(wDefines.obj().layout_center, wDefines.obj().default_color);
        
        if(description != null && description.length != icons.length) throw new Exception("the description and the icons are incompatibles");
        
        lbTitle = new sLabel(title);                                      // montando o label com o nome da lista...
        lbTitle.setFont(new Font("SansSerif", Font.BOLD, 14));          // fonte em negrito e com o tamanho do texto
        lbTitle.setHorizontalAlignment(JLabel.CENTER);
                       
        model = new DefaultTableModel(TableInitial(), NameCol())        // modelo do nosso model
        {
            // Column classes are taken once at construction; TypeCol must return at least as many
            // entries as there are columns, because getColumnClass indexes it directly.
            private Class[] types = TypeCol();
            
            @Override
            public Class getColumnClass(int columnIndex) 
            {
                return types[columnIndex];
            }
        };

        table = new JTable();                                           // criando a tabela
        table.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION); // setando o modo de sellecao da tabela
        table.setModel(model);                                          // definindo o modelo dele
        table.setFont(new Font("Monospaced", Font.PLAIN, 12));

        scrollPane = new JScrollPane(table);                            // criando a rolagem do painel que tem a tabela...
        table.setRowHeight(23);                                         // definindo o tamanho padrão...
        // INSERINDO OS ELEMENTOS NO PAINEL.
        this.add(lbTitle);
        this.add(scrollPane);
        
              
        // Buttons are only built when at least one icon is given; otherwise panelBtms and btms
        // stay null, and Config, btmEnable and setEnabled check for that null.
        if(icons != null && icons.length != 0){
            panelBtms = new JPanel(){
            @Override
            protected void paintComponent(Graphics g) 
            {
                super.paintComponent(g);
                // Draws a one-pixel outline just inside the preferred size, so the frame follows
                // the size Config assigns rather than the actual bounds.
                g.drawRect(0, 0, this.getPreferredSize().width-1, this.getPreferredSize().height-1);
            }
            
            };
            // BOTOES DE PERFIL
            btms = new JButton[icons.length];
            for(int i = 0;i < icons.length;i++){
                // Each listener needs its own final copy of the loop counter, so every button
                // reports its own position, 0 for the first icon, to BtmClick.
                final int index = i;
                btms[i] = new JButton(icons[i]);
                btms[i].setPreferredSize(new Dimension(40, 40));
                if(description != null) btms[i].setToolTipText(description[i]);
                btms[i].addActionListener(new java.awt.event.ActionListener() {
                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        try {
                            BtmClick(e, index);
                        } catch (Throwable ex) {
                            CatchThrowable(ex);
                        }
                    }});
                panelBtms.add(btms[i]);
            }
            this.add(panelBtms);
        }else{
            panelBtms = null;
            btms = null;
        }
    }
    
    /**
     * Builds a fresh rows-by-columns array from the model, so it includes user edits and rows
     * added since construction; an empty model yields an array with zero rows.
     */
    public Object[][] Table()
    {
        Object R[][] = new Object[model.getRowCount()][model.getColumnCount()];
        
        for(int i = 0;i < model.getRowCount();i++)
            for(int j = 0;j < model.getColumnCount();j++)
                R[i][j] = model.getValueAt(i, j);
        
        return R;
    }
     
    private boolean mod = false;
    
    @Override
    public void Config(int w, int h)
    {
        // Example with w=400, h=300 and no buttons: panel 396x288, label 388x23, scroll pane
        // 388x253; with buttons below, the scroll pane shrinks to 388x207 to leave room for a
        // 384x50 button panel.
        this.setPreferredSize(new Dimension(w-4,h-12));
        if(panelBtms == null){                                      // se os botoes não existem
            lbTitle.setPreferredSize(new Dimension(w-12, 23));
            scrollPane.setPreferredSize(new Dimension(w-12, h-35-12));
        }else if(mod){                                                // se os botoes estao do lado direito
            lbTitle.setPreferredSize(new Dimension(w-12, 23));              // 23 é o tamanho da label.
            scrollPane.setPreferredSize(new Dimension(w-52-12, h-35-12));   // 12 = 6 borda direita e esquerda
            panelBtms.setPreferredSize(new Dimension(45, h-41-12));         // 35 = 12 na soma de cima + 23 da label. 12+29=41
        }else{                                                      // se os botoes estão do lado de baixo.
            lbTitle.setPreferredSize(new Dimension(w-12, 23));              // 23 é o tamanho da label.
            scrollPane.setPreferredSize(new Dimension(w-12, h-12-35-46));   // 12 = 6 borda direita e esquerda
            panelBtms.setPreferredSize(new Dimension(w-16, 50));            // 35 = 12 na soma de cima + 23 da label.
        }
    }
    
    public void btmEnable(boolean enabled)
    {
        // Only the buttons change here; the table keeps its current enabled state.
        for(int i = 0;btms != null && i < btms.length;i++) btms[i].setEnabled(enabled);
    }
    
    @Override
    public void setEnabled(boolean enabled)
    {
        // alterando o enable para todos os items.
        for(int i = 0;btms != null && i < btms.length;i++) btms[i].setEnabled(enabled);
        table.setEnabled(enabled);
        // After the change every row of the table ends up selected.
        table.selectAll();
    }
    
}
