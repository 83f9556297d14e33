/*
 * Hosts the visual editor for a paged applet design: a root pane whose content pane holds a
 * PagedPanel of ImagePanel pages, and whose visible glass pane receives the mouse events, so
 * clicks select, drag and paste beans instead of reaching them. Selected components and their
 * SelectionBox frames are kept in parallel vectors, and drag offsets sit in a third vector in the
 * same order. Gestures first move the boxes in root-pane coordinates. Only on mouse release or an
 * arrow key are the box bounds copied back to the components, in page coordinates. Z-order
 * changes, page add, remove and switch, paste, property editing and serialization to applet.ser
 * all act on this shared state and report back through the owning HdEditor.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.event.MouseInputListener;

import com.cyteno.hellodevice.ide.beans.CommManager;

public class AppletEditor extends JRootPane implements ActionListener, KeyListener, MouseInputListener{

    /**
     * Components currently selected; index i matches index i of selectionHandles, and when the
     * page itself is selected the PagedPanel sits at index 0.
     */
    Vector              selectedComponents;
    /**
     * Components picked up by pasteFromClipboard that follow the mouse; their order matches
     * selectionHandles while HdEditor.componentsLoaded is set.
     */
    Vector              originalComponents;
    /**
     * SelectionBox frames in root-pane coordinates, one for each entry of selectedComponents (or
     * of originalComponents during a pending paste).
     */
    Vector              selectionHandles;
    /**
     * Cursor-to-box offsets rebuilt by updateDragOffsets on every press, in selectedComponents
     * order; mouseDragged walks them in step with selectionHandles.
     */
    Vector              dragOffsets=new Vector();
    /**
     * Last cursor point reported by mouseMoved, in glass-pane coordinates; null until the mouse
     * has moved.
     */
    Point               mouseLocation;
    Point               dragBase=new Point(0,0);
    
    HdEditor           editor;            

    
    /**
     * MODE_BUSY blanks the status bar and, in mousePressed, keeps a multi-selection from being
     * replaced when one of its members is clicked.
     */
    int                 editMode=0;         
    /**
     * Key code of the key held down, or -1 after release; the Control key switches clicks to
     * additive selection.
     */
    int                 lastKeyCode=-1;     
    static final int    MODE_BUSY=1;        
    static final int    MODE_IDLE=0;
    
    /**
     * Set by the first mouseDragged event that starts on a selection box, and cleared when the
     * move is committed on release or by an arrow key.
     */
    boolean             dragging=false;     
    boolean             trialMode=false;
    
    /**
     * Most recently selected component, the PagedPanel when the page is selected, or null.
     */
    Component           selectedComponent;
    SelectionBox        currentHandle;
    
    ImagePanel          currentPage;
    PagedPanel          pageManager;
    JPanel              contentPanel;
    JPanel              glassPanel;
    PropertyEditor      propertyDialog;
    CommManager        commManager;

    /**
     * Initial size for the page manager and its first page.
     */
    final Dimension     defaultSize = new Dimension(500,400);
    
    /** Set trial mode. */
    public void setTrialMode(boolean b){
        
        // Turning the mode off only updates the pages' flags; the file check below runs only when
        // it is turned on.
        trialMode=b;
        int count=pageManager.getPanelCount();
        
        for(int i=0; i<count; i++){
            
        	pageManager.getPage(i).setIsTrial(trialMode);
            	
        }
        if(trialMode){
            
            try{
                
                File                 zzFile;
                FileInputStream      fs;
                String               zzFileName;
                // The path is relative, so it resolves against the process working directory,
                // built with the platform separator.
                String               s=System.getProperty("file.separator");
                zzFileName="bean"+s+"com"+s+"sena"+s+"hellodevice"+s+"ide"+s+"beans"+s+"zz.class";
                zzFile=new File(zzFileName);
                fs=new FileInputStream(zzFile);
                
                // The buffer is sized from the bytes reported available, and that count must equal
                // a fixed expected length before anything is read.
                byte[] data=new byte[fs.available()];
                // A different length, like a missing file or any other failure in this block,
                // lands in the catch below.
                if(data.length!=1125) throw new Exception();
                fs.read(data);
                
                // The same bytes go to the page manager and, as an image, to every existing page.
                Image trialImage=Toolkit.getDefaultToolkit().createImage(data);
                
                pageManager.setImageTrial(data);
            
                for(int i=0; i<count; i++){
            
                	pageManager.getPage(i).setTrialImage(trialImage);
            	           
                }
            }catch(Exception e){

                // Any failure shows a modal error and then ends the whole process with exit status
                // 0.
                JOptionPane.showMessageDialog(
                    this, "Illegal modification of this software is prohibited! \nQuit this program...",
                    "Warning",JOptionPane.ERROR_MESSAGE);
                System.exit(0);
            
            }
        }
    }
    
    /** Bring forward: a page paints its lowest index on top. */
    public void bringForward(){
        
        // With nothing selected the page order is left alone and the design is not marked
        // modified.
        if(selectedComponents.isEmpty()) return;
        
        Vector indexVector=new Vector();
        // Works on a copy of the page's child array; the page itself is rebuilt from this array
        // further down.
        Component imagePanelComponents[]=currentPage.getComponents();
        int imagePanelComponentsNumber=currentPage.getComponentCount();
        Enumeration selectedComponentsEnumeration=selectedComponents.elements();
        
        // collect the page indexes of the selected components
        while(selectedComponentsEnumeration.hasMoreElements()){
            
            Component temp=(Component)selectedComponentsEnumeration.nextElement();
            
            // If the page itself is part of the selection, the whole operation is abandoned.
            if (temp==pageManager){
                
                return;
                
            }
            for(int i=0; i<imagePanelComponentsNumber; i++){
                
                if(imagePanelComponents[i].equals(temp)){
                    
                    indexVector.addElement(new Integer(i));
                    break;
                }
            }           
        }
        
        Object o=null;
        int indexToMove;
        int Vsize=indexVector.size();
        // Ascending order lets a block of neighbours move together. Example: children [A,B,C] with
        // B and C selected: B swaps with A giving [B,A,C], then C at index 2 sees unselected A at
        // index 1 and swaps, giving [B,C,A].
        java.util.Collections.sort(indexVector);
        for(int i=0; i<Vsize; i++){
            
            indexToMove=((Integer)indexVector.elementAt(i)).intValue();
            
            // Each selected component swaps with the one at the previous index, lowest first, unless
            // that one is selected too. The component at index 0 stays put.
            if(indexToMove!=0 && !selectedComponents.contains(imagePanelComponents[indexToMove-1])){
                
                // The neighbour test reads the array as already changed by earlier swaps in this
                // loop.
                o=imagePanelComponents[indexToMove-1];
                imagePanelComponents[indexToMove-1]=imagePanelComponents[indexToMove];
                imagePanelComponents[indexToMove]=(Component)o;
            }
        }
        // re-add the components in their new order
        currentPage.removeAll();
        for(int i=0;i<imagePanelComponentsNumber;i++){
            currentPage.add(imagePanelComponents[i]);
        }
        currentPage.repaint();
        editor.setModified(true);
    }
    
    /** Send component backward. */
    public void sendBackward(){

        // Mirror of bringForward, moving selected components toward the end of the child list,
        // which is painted first and so lies underneath.
        if(selectedComponents.isEmpty()){
            
            return;// nothing to do
            
        }
        Vector indexVector=new Vector();   
        Component imagePanelComponents[]=currentPage.getComponents();
        int imagePanelComponentsNumber=currentPage.getComponentCount();
        Enumeration selectedComponentsEnumeration=selectedComponents.elements();
        
        // run through the components
        while(selectedComponentsEnumeration.hasMoreElements()){
            
            Component tempComp=(Component)selectedComponentsEnumeration.nextElement();
            
            if(tempComp==pageManager){
                
                return;
            }
            // The search runs from the end, mirroring bringForward. The last index is not swapped.
            for(int i=imagePanelComponentsNumber-1; i>=0; --i){
            
                if(imagePanelComponents[i].equals(tempComp)){
                
                    indexVector.addElement(new Integer(i));
                    break;
                }
            }            
        }
        
        Object o=null;
        int indexToMove;
        int Iv=indexVector.size();
        // Descending order lets adjacent selected components move as a block. Example: [A,B,C]
        // with A and B selected: B swaps with C giving [A,C,B], then A swaps with C giving
        // [C,A,B].
        java.util.Collections.sort(indexVector, java.util.Collections.reverseOrder());
        
        for(int i=0;i<Iv;i++){
        
            indexToMove=((Integer)indexVector.elementAt(i)).intValue();
            
            // Highest first, and not past a selected neighbour.
            if(indexToMove!=imagePanelComponentsNumber-1 && !selectedComponents.contains(imagePanelComponents[indexToMove+1])){
                
                // Exchanges the component with its next neighbour, pushing it one step further
                // back in the painting order.
                o=imagePanelComponents[indexToMove+1];
                imagePanelComponents[indexToMove+1]=imagePanelComponents[indexToMove];
                imagePanelComponents[indexToMove]=(Component)o;
            }
        }
        // re-add the sorted components
        currentPage.removeAll();
        for(int i=0;i<imagePanelComponentsNumber;i++){         
            currentPage.add(imagePanelComponents[i]);           
        }
        currentPage.repaint();
        editor.setModified(true);
    }
    
    /** Action events. */
    public void actionPerformed(ActionEvent e){                                
                                             
    }
    
    /** Change the page displayed. */
    public void setPageManager(PagedPanel newPageManager){
        // remove current page manager from the content panel
        contentPanel.remove(pageManager);
        // inject the new pageManager
        pageManager=newPageManager;
        // set the current page to the first one in the new pageManager
        currentPage=pageManager.getPage(0);
        // add the new pageManager to the content panel
        contentPanel.add(pageManager);
        // deal with selected components, etc
        selectedComponents.removeAllElements();
        for(Enumeration e=selectionHandles.elements();e.hasMoreElements();){
            
            SelectionBox sb=(SelectionBox)e.nextElement();
            sb.removeFromPanel();
        }
        selectionHandles.removeAllElements();
        
        // Validation and repaint make the new manager's pages show up at once.
        pageManager.validate();
        this.repaint();        
    }
    
    /** Get the comm manager. */
    public CommManager getCommManager(){
        
        return commManager;
    }
    
    /** Get the current page manager. */
    public PagedPanel getPageManager(){
    
        return pageManager;
    }
    
    /** Show size and position of a component in the status bar. */
    public void showComponentStatus(Component c){

        if(editMode==MODE_IDLE && c!=null){
            
            editor.setStatusText(
                    "    SIZE: "+c.getSize().width+"*"+c.getSize().height+" \t "+
                    "POSITION: ("+
                    c.getLocation().x+", "+c.getLocation().y+")");
        }
        if(editMode==MODE_BUSY){

            editor.setStatusText("");
        }
    }
    
    /** Show size and position of a selection box, relative to the page, in the status bar. */
    public void showHandleStatus(SelectionBox sb){

        // Box coordinates are in the root pane, so the page manager's origin is subtracted.
        // Example: with the manager at (110,75), a box at (130,105) is reported as (20,30).
        if(editMode==MODE_IDLE && sb!=null){
            
            editor.setStatusText(
                    "    SIZE: "+sb.getSelectionSize().width+"*"+sb.getSelectionSize().height+" \t "+
                    "POSITION: ("+
                    (sb.getSelectionLocation().x-pageManager.getLocation().x)+", "+
                    (sb.getSelectionLocation().y-pageManager.getLocation().y)+")");
        }
        if(editMode==MODE_BUSY){
            
            editor.setStatusText("");
        }
    }
    
    /** Clear any status text. */
    public void clearStatus(){
    
        editor.setStatusText("");        
    }

    /** Paste a selection from the bean list. */
    public void pasteFromClipboard(){
        
        // get rid of selections...
        for(Enumeration e=selectionHandles.elements();e.hasMoreElements(); ){
            
            SelectionBox sb=(SelectionBox)e.nextElement();
            sb.removeFromPanel();
        }
        
        selectionHandles.removeAllElements();
        selectedComponents.removeAllElements();
        // Before the mouse has moved over the design, the paste starts at the page's corner.
        if(mouseLocation==null) mouseLocation=pageManager.getLocation();
        // positions are made relative to the first component
        Point p=((Component)editor.serialData.elementAt(0)).getLocation();
        for(Enumeration e1=editor.serialData.elements(); e1.hasMoreElements(); ){
            
            Component temp=(Component)e1.nextElement();
            // Rebases each location on the first component. Example: first at (50,40) and second
            // at (80,60) become (0,0) and (30,20).
            temp.setLocation(temp.getLocation().x-p.x,temp.getLocation().y-p.y);
            // update
            SelectionBox tempHandle=new SelectionBox(this);
            // The box is placed at the cursor plus the rebased offset, in root-pane coordinates.
            tempHandle.attach(
                temp,
                new Rectangle(
                    mouseLocation.x+temp.getLocation().x,
                    mouseLocation.y+temp.getLocation().y,
                    temp.getSize().width,
                    temp.getSize().height)
            );
            tempHandle.setSelectionVisible(true);
            // Handles stay hidden while the beans are attached to the mouse; only the outline is
            // shown.
            tempHandle.setHandlesVisible(false);
            selectionHandles.addElement(tempHandle);
            originalComponents.addElement(temp);
        }
    }
    
    /** Select a component at the specified mouse position. */
    public void selectAt(MouseEvent e, boolean shiftDown){Point p=new Point();
        // set up to track busy/idle status
        p.x=e.getX()-pageManager.getLocation().x;
        p.y=e.getY()-pageManager.getLocation().y;
        // Stays BUSY for an additive (shift) selection; a plain click clears the old selection and
        // returns to IDLE.
        editMode=MODE_BUSY;
        // get rid of old selections
        if(!shiftDown){
            selectedComponents.removeAllElements();
            for(Enumeration e1=selectionHandles.elements();e1.hasMoreElements();){
                
                SelectionBox sb=(SelectionBox)e1.nextElement();
                sb.removeFromPanel();
            }            
            
            selectionHandles.removeAllElements();
            editMode=MODE_IDLE;
        }
        
        Component contained[]=currentPage.getComponents();

        // Children are tested from index 0, the topmost painted, so with overlapping components
        // the one on top wins.
        for(int i=0;i<contained.length;i++){
            
            Component temp=contained[i];

            if(temp.getBounds().contains(p)){
                
                // The box rectangle is the component's bounds moved back into root-pane
                // coordinates by adding the manager's origin.
                Rectangle r=new Rectangle(
                    temp.getLocation().x+pageManager.getLocation().x,
                    temp.getLocation().y+pageManager.getLocation().y,
                    temp.getSize().width,
                    temp.getSize().height);

                // An additive click on a component while the page is selected drops the page
                // selection first, so the page and components are never selected together.
                if(editMode==MODE_BUSY && !selectedComponents.isEmpty()
                    && selectedComponents.elementAt(0)==pageManager){
                    
                    editMode=MODE_IDLE;
                    selectedComponents.removeAllElements();
                    
                    for(Enumeration e1=selectionHandles.elements();e1.hasMoreElements();){
                        
                        SelectionBox tempHandle=(SelectionBox)e1.nextElement();
                        tempHandle.removeFromPanel();
                    }
                    selectionHandles.removeAllElements();
                }                                        
                // Clicking a component that is already selected changes nothing; in additive mode
                // editMode stays BUSY.
                if(selectedComponents.contains(temp)){
                    
                    // already selected
                    return;
                }               
                selectedComponents.addElement(temp);
                SelectionBox tempHandle=new SelectionBox(this);
                tempHandle.attach(temp,r);
                tempHandle.setSelectionVisible(true);
                selectionHandles.addElement(tempHandle);
                selectedComponent=temp;
                currentHandle=tempHandle;
                showComponentStatus(selectedComponent);
                
                return;
            }
        }
        // did not find a component
        p.x=e.getX(); p.y=e.getY();
        
        // select an empty page
        if(pageManager.getBounds().contains(p)){
            
            editMode=MODE_IDLE;
            // dump previous selections
            selectedComponents.removeAllElements();
            for(Enumeration e1=selectionHandles.elements();e1.hasMoreElements();){
                
                SelectionBox sb=(SelectionBox)e1.nextElement();
                sb.removeFromPanel();
            }
            selectionHandles.removeAllElements();
            // select the page
            selectedComponents.insertElementAt(pageManager,0);
            SelectionBox sbThis=new SelectionBox(this);
            sbThis.attach(pageManager,pageManager.getBounds());
            sbThis.setSelectionVisible(true);
            selectionHandles.insertElementAt(sbThis,0);
            selectedComponent=pageManager;
            currentHandle=sbThis;
        }else{
            
            // A click outside the page clears the current component unless the selection is
            // additive.
            if(!shiftDown){
                
                selectedComponent=null;
            }
        }
        showComponentStatus(selectedComponent);
        glassPanel.repaint();
    }
    
    /** Select the component at the specified mouse position. */
    public void selectComponentAt(MouseEvent e){
        
        selectAt(e,false);
    }  
    
    /** Select all components on the current page.*/
    public void selectAll(){       
        
        // Leaves the editor BUSY, so the status bar stays blank after selecting all;
        // selectedComponent and currentHandle end at the last child.
        editMode=MODE_BUSY;
        // get rid of old selections first
        selectedComponents.removeAllElements();
        Enumeration e=selectionHandles.elements();
        
        while(e.hasMoreElements()){
            
            SelectionBox sb=(SelectionBox)e.nextElement(); 
            sb.removeFromPanel();
        }
        selectionHandles.removeAllElements();
        // select components
        Component contained[]=currentPage.getComponents();
        
        for(int i=0;i<contained.length;i++){
            
            Component temp=contained[i];
            // Same page-to-root conversion as in selectAt. This method does not repaint the glass
            // pane itself.
            Rectangle r=new Rectangle(
                temp.getLocation().x+pageManager.getLocation().x,
                temp.getLocation().y+pageManager.getLocation().y,
                temp.getSize().width,
                temp.getSize().height);
			selectedComponents.addElement(temp);
            SelectionBox tempHandle=new SelectionBox(this);
            tempHandle.attach(temp,r);
            tempHandle.setSelectionVisible(true);
            selectionHandles.addElement(tempHandle);
            selectedComponent=temp;   
            currentHandle=tempHandle;
        }
    } 
    
    /** Delete all selected components on the current page. */
    public void deleteSelected(){
        
        // test for no components
        if(selectedComponents.isEmpty()){
            
            return;
        }
        
        Enumeration compEnum,selEnum;
        
        // Walks both parallel vectors in step; the page manager entry is skipped, so the page
        // itself can never be deleted.
        for(compEnum=selectedComponents.elements(),selEnum=selectionHandles.elements();
            compEnum.hasMoreElements();){
            
            Component temp=(Component)compEnum.nextElement();
            SelectionBox sb=(SelectionBox)selEnum.nextElement();
            
            if(temp!=pageManager){
                // it's a component on a panel
                currentPage.remove(temp);
                sb.removeFromPanel();
                currentPage.repaint();
                
                // A property dialog editing a deleted component is disposed so it does not keep
                // editing a detached bean.
                if(propertyDialog!=null && propertyDialog.target==temp){
                    
                    propertyDialog.dispose();
                }
            }
        }
        // the deleted components leave the selection; the page manager stays selected
        for(int i=selectedComponents.size()-1;i>=0;i--){
            if(selectedComponents.elementAt(i)!=pageManager){
                selectedComponents.removeElementAt(i);
                selectionHandles.removeElementAt(i);
            }
        }
        // mark the applet as modified
        editor.setModified(true);
    }
    
    /** Mouse button released. */
    public void mouseReleased(MouseEvent e){
        
        // Releases that did not follow a real drag change nothing.
        if(!dragging){
            
            return;
        }
        
        Enumeration compEnum,selEnum;
        
        for(compEnum=selectedComponents.elements(),selEnum=selectionHandles.elements();
            compEnum.hasMoreElements();){
            Component temp=(Component)compEnum.nextElement();
            SelectionBox sb=(SelectionBox)selEnum.nextElement();
            // Box bounds are in root-pane coordinates; for components they are shifted back to
            // page coordinates before being applied.
            Rectangle r=new Rectangle(sb.getSelectionBounds());
            
            if(temp!=pageManager && r!=null){
                
                r.setLocation(
                    r.getLocation().x-pageManager.getLocation().x,
                    r.getLocation().y-pageManager.getLocation().y);
                                
                if(temp!=null){
                    
                    temp.setBounds(r);
                }
            }
            if(temp==pageManager){

                // The page manager lives in the root pane, so the box bounds are applied
                // unchanged, then clamped: a page dropped at (-20,30) is moved to (0,30) and its
                // box is redrawn there.
                pageManager.setBounds(r);
                // make sure < 0 drag is OK
                
                if(r.getLocation().x<0){
                    
                    r.setLocation(0,r.getLocation().y);
                    sb.applyBounds(r);
                    pageManager.setBounds(r);
                }
                if(r.getLocation().y<0){
                    
                    r.setLocation(r.getLocation().x,0);
                    sb.applyBounds(r);
                    pageManager.setBounds(r);
                }
                // support scrolling
                this.setPreferredSize(new Dimension(
                    r.getLocation().x+r.width+50, 
                    r.getLocation().y+r.height+50));
                this.scrollRectToVisible(r);
                this.revalidate();
            }
            if(dragging){
                
                sb.setSelectionVisible(true);
            }
        }
        dragging=false;
        showComponentStatus(selectedComponent);
           
    }
    
    /** Mouse button pressed. */
    public void mousePressed(MouseEvent e){
        
        boolean onSelection=false;
          
        // Finds whether the press falls inside any current selection box.
        if(!selectedComponents.isEmpty()){

            for(Enumeration selEnum=selectionHandles.elements();selEnum.hasMoreElements();){

                SelectionBox sb=(SelectionBox)selEnum.nextElement();
                Rectangle r=sb.getSelectionBounds();

                if(r.contains(e.getX(),e.getY())){
                    onSelection=true;
                }
            }
        }
        // if mouse is on selection, don't change selection
        if(onSelection && (selectedComponent!=pageManager)){
            
            // control key keeps the current selection
            if(lastKeyCode!=KeyEvent.VK_CONTROL && editMode==MODE_IDLE){
            
                selectComponentAt(e);
            }
        }else{
            
            // outside the selected items: add to the selection with control, else reselect
            if(lastKeyCode==KeyEvent.VK_CONTROL){

                selectAt(e,true);

            }else{
            
                selectComponentAt(e);
            }            
        }
        // set up the cursor offsets for dragging
        updateDragOffsets(e);

    }
    
    /** Mouse cursor moved across the screen. */
    public void mouseMoved(MouseEvent e){

        // Kept for pasteFromClipboard, which places pending beans at the last cursor point.
        mouseLocation=e.getPoint();
        
        // While beans are pending, each box follows the cursor shifted by its rebased location;
        // originalComponents must have an entry for every box.
        if(HdEditor.componentsLoaded){
            
            Enumeration se=selectionHandles.elements();
            Enumeration ce=originalComponents.elements();
            
            while(se.hasMoreElements()){
                
                SelectionBox sb=(SelectionBox)se.nextElement();
                Component temp=(Component)ce.nextElement();
                Point p=temp.getLocation();
                sb.setSelectionVisible(true);
                sb.setHandlesVisible(false);
                sb.layoutHandles(e.getX()+p.x,e.getY()+p.y);
            }
        }
    }
    
    public void mouseExited(MouseEvent e){
                
    }
    
    public void mouseEntered(MouseEvent e){
        
    }

    
    /** Mouse dragged across the screen with the button held down. */
	public void mouseDragged(MouseEvent e){

        // The first drag event only starts a drag, and only if it began on a selection box; the
        // boxes first move on the next event.
        if(!dragging){

            if(!hitSelection(e)){

                return;
            }
            dragging=true;
            for(Enumeration se=selectionHandles.elements();se.hasMoreElements();){
            
                SelectionBox sb=(SelectionBox)se.nextElement();
                sb.setHandlesVisible(false);
            }
            editor.setModified(true);
        }else{
            
            // Don't bother if no selections have been made
            if(!selectedComponents.isEmpty()){
                
                // prepare to drag all selections
                Enumeration se=selectionHandles.elements();
                Enumeration oe=dragOffsets.elements();
                // snap to grid setup (if enabled)
                if(editor.isSnapOn() && editor.isGridOn()){
                        
                    int currentXOffset=10000;
                    int currentYOffset=10000;
                    int xAdjusted=0;
                    int yAdjusted=0;
                    int xNotAdjusted=0;
                    int yNotAdjusted=0;
                    // snap to grid: a drag point close enough to a grid line is moved onto it
                    int xgs=currentPage.getGridWidth();
                    int ygs=currentPage.getGridHeight();
                    // The capture distance is a third of the spacing but at least 5. Example: with
                    // a 20-pixel grid it is 6, so a box edge at page x 43 snaps to 40 while one at
                    // 47 stays free.
                    int xgt=xgs/3;
                    int ygt=ygs/3;
                    if(xgt<5) xgt=5;
                    if(ygt<5) ygt=5;
                    int width=currentPage.getWidth();
                    int height=currentPage.getHeight();
                    // Number of grid lines tested, from 0 to just past the page edge; a 500-wide
                    // page with a 20 grid gives 26 lines, 0 through 500.
                    int wg=width/xgs+1;
                    int hg=height/ygs+1;
                    Point p=pageManager.getLocation();
                    
                    while(se.hasMoreElements()){
                        // update selection points
                        SelectionBox sb=(SelectionBox)se.nextElement();
                        Point pointOffsets=(Point)oe.nextElement();
                        // each box looks for its own grid lines
                        currentXOffset=10000;
                        currentYOffset=10000;
                        
                        // Page-relative position of the box's corner: cursor minus manager origin
                        // minus the offset saved at press time.
                        int cursorX=e.getX()-p.x-pointOffsets.x;
                        int cursorY=e.getY()-p.y-pointOffsets.y;
                        
                        // calculate offsets
                        for(int j=0;j<wg;j++){
                            
                            if(Math.abs((j*xgs)-cursorX)<xgt){
                                
                                // it's close enough to the grid
                                currentXOffset=Math.abs((j*xgs)-cursorX);
                                // The snapped line is turned back into root-pane coordinates by
                                // adding the manager's origin.
                                xAdjusted=(j*xgs)+p.x;
                                break;
                            }
                        }
                        for(int j=0;j<hg;j++){
                            
                            if(Math.abs((j*ygs)-cursorY)<ygt){
                                
                                // it's close enough to the grid
                                currentYOffset=Math.abs((j*ygs)-cursorY);
                                yAdjusted=(j*ygs)+p.y;
                                break;
                            }
                        }
                        // Each axis snaps on its own: both, only y, only x, or neither, with
                        // unsnapped axes following the cursor.
                        if((currentXOffset<xgt && currentYOffset<ygt)){
                            
                            sb.layoutHandles(xAdjusted,yAdjusted);
                        }else if((currentXOffset>=xgt && currentYOffset<ygt)){
                            
                            sb.layoutHandles(e.getX()-pointOffsets.x,yAdjusted);
                        }
                        else if((currentXOffset<xgt && currentYOffset>=ygt)){
                        
                            sb.layoutHandles(xAdjusted,e.getY()-pointOffsets.y);
                        }else{
                            
                            sb.layoutHandles(e.getX()-pointOffsets.x,e.getY()-pointOffsets.y);
                        }
                    }
                }else{// drag and drop without snap to grid
                    
                    while(se.hasMoreElements()){
                    
                        SelectionBox sb=(SelectionBox)se.nextElement();
                        Point pointOffsets=(Point)oe.nextElement();
                        sb.layoutHandles(e.getX()-pointOffsets.x,e.getY()-pointOffsets.y); // normal non-grid
                    }
                }
            }
        }
        // Shows the box's live position during the drag; nothing is copied to the components until
        // release.
        showHandleStatus(currentHandle);
    }
    
    /** Mouse button clicked. */
    public void mouseClicked(MouseEvent e){
        
        // Takes keyboard focus so arrow keys and Control reach keyPressed.
        requestFocus();
            
        // A double click on an IDLE selection opens the property editor; for the page it edits the
        // current ImagePanel rather than the manager.
        if(e.getClickCount()>1 && editMode==MODE_IDLE){
            
            if(selectedComponent!=null){
                
                editor.setCursor(new Cursor(Cursor.WAIT_CURSOR));

                if(selectedComponent instanceof PagedPanel){
                    
                    propertyDialog.editTarget(currentPage,true);
                }else{
                
                    // display the PropertyEditor
                    propertyDialog.editTarget(selectedComponent,true);
                }
                propertyDialog.setLocation(propertyDialog.getLocation());
                editor.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            return;
        }
        // a click on the page pastes pending serialized components
        if(editor.hasSerialItems() && pageManager.getBounds().contains(new Point(e.getX(),e.getY()))){
            if(HdEditor.componentsLoaded){
                // components already attached to the mouse
                HdEditor.componentsLoaded=false;
                editor.serialData.removeAllElements();
                pasteAt(originalComponents,e);
                // Cleared only after pasteAt has read it.
                originalComponents.removeAllElements();

                editor.clearSerialCache();
                return;
            }else{
                // paste straight from the bean list
                pasteAt(editor.serialData,e);
                editor.clearSerialCache();
                return;
            }   
        }
        // plain click selects, unless control is held
        if(lastKeyCode!=KeyEvent.VK_CONTROL){
            
            selectComponentAt(e);
            return;
        }
    }
       
    /** Serialize the page manager to applet.ser. */
    public void saveApplet(){
        
        // With no pages nothing is written.
        int panelCount=pageManager.getPanelCount();
        
        if(panelCount<1){ 
            return;                       
        }
        // Every page is sized to the manager before writing, so the saved pages all share its
        // size.
        for(int i=0;i<panelCount;i++){
            
            pageManager.getPage(i).setSize(pageManager.getSize());
        }
        // serialize
        try{
        
        	// Writes to applet.ser in the working directory. Errors are printed to stderr, and the
        	// caller is not told.
        	FileOutputStream ostream=new FileOutputStream("applet.ser");
        	ObjectOutputStream p=new ObjectOutputStream(ostream);
        
        	p.writeObject(pageManager);
        	p.flush();
       		p.close();

        }catch(Exception e){
            
            System.err.println("Error: could not make applet.");
            System.err.println(e);
        }
    }
    
    /** A key was typed. */
    public void keyTyped(KeyEvent e){
        
    }
    
    /** A key was released. */
    public void keyReleased(KeyEvent e){
        
        // Any key release clears the tracked key, so Control only counts while it is held.
        lastKeyCode=-1;        
    }

    /** A key was pressed. */
    public void keyPressed(KeyEvent e){
    
        // Every key is recorded, but only the arrow keys move anything.
        lastKeyCode=e.getKeyCode();

        //Push the selected items one pixel.
        if((e.getKeyCode()==KeyEvent.VK_DOWN) || (e.getKeyCode()==KeyEvent.VK_UP)
        	|| (e.getKeyCode()==KeyEvent.VK_LEFT) || (e.getKeyCode()==KeyEvent.VK_RIGHT)
        ){
            if(!selectedComponents.isEmpty()){
            
                Enumeration se=selectionHandles.elements();

                // move every selection box by one pixel
                while(se.hasMoreElements()){

                    int xAdjusted=0;
                    int yAdjusted=0;
                    SelectionBox sb=(SelectionBox)se.nextElement();
                    int cursorX=sb.getSelectionLocation().x;
                    int cursorY=sb.getSelectionLocation().y;

                    if (e.getKeyCode()==KeyEvent.VK_UP){
                        cursorY-=1;
                    }else if (e.getKeyCode()==KeyEvent.VK_DOWN){
                        cursorY+=1;
                    }else if (e.getKeyCode()==KeyEvent.VK_LEFT){
                        cursorX-=1;
                    }else if (e.getKeyCode()==KeyEvent.VK_RIGHT){
                        cursorX+=1;
                    }
                    sb.layoutHandles(cursorX,cursorY);
                }
            }
            // Runs even with nothing selected, in which case the loop body never executes.
            for(Enumeration compEnum=selectedComponents.elements(),selEnum=selectionHandles.elements();
                compEnum.hasMoreElements();){
                Component temp=(Component)compEnum.nextElement();
                SelectionBox sb=(SelectionBox)selEnum.nextElement();
            
                Rectangle r=new Rectangle(sb.getSelectionBounds());
                if(temp!=pageManager && r!=null){
                
                    r.setLocation(
                        r.getLocation().x-pageManager.getLocation().x,
                        r.getLocation().y-pageManager.getLocation().y);
                                
                    if(temp!=null){
                        temp.setBounds(r);
                    }
                }
                if(temp==pageManager){

                    // Same handling of the page manager as on mouse release: apply the bounds,
                    // clamp negatives to 0 and grow the scrollable size by 50 pixels.
                    pageManager.setBounds(r);
                    // make sure < 0 drag is OK
                
                    if(r.getLocation().x<0){
                        r.setLocation(0,r.getLocation().y);
                        sb.applyBounds(r);
                        pageManager.setBounds(r);
                    }
                    if(r.getLocation().y<0){
                        r.setLocation(r.getLocation().x,0);
                        sb.applyBounds(r);
                        pageManager.setBounds(r);
                    }
                    // support scrolling
                    this.setPreferredSize(new Dimension(r.getLocation().x+r.width+50,r.getLocation().y+r.height+50));
                    this.scrollRectToVisible(r);
                    this.revalidate();                  
                }
                if(dragging){
                    sb.setSelectionVisible(true);
                }            
            }
            // Resets any drag in progress, since the move has just been committed.
            dragging=false;
            showComponentStatus(selectedComponent);
        }

    }
    
    /** Has the SelectionBox been hit? */
    public boolean hitSelection(MouseEvent e){
        
        // True only if the point lies inside one of the current boxes; false whenever nothing is
        // selected.
        if(!selectedComponents.isEmpty()){
            
            for(Enumeration se=selectionHandles.elements();se.hasMoreElements();){
            
                SelectionBox sb=(SelectionBox)se.nextElement();
                Rectangle r=sb.getSelectionBounds();
            
                if(r.contains(e.getX(),e.getY())){
                    return true;
                }
            }
       
        }
        return false;
    }

    /** Add a page. */
    public void addPage(){
        
        // Clears the selection, since its boxes belong to the page being left.
        selectedComponents.removeAllElements();
        
        for(Enumeration e=selectionHandles.elements();e.hasMoreElements();){
            SelectionBox sb=(SelectionBox)e.nextElement();
            sb.removeFromPanel();
        }
        selectionHandles.removeAllElements();
        int currentPageNumber=currentPage.getImagePanelNumber();
        // The new page is numbered just after the current one and copies its grid spacing and grid
        // on/off setting.
        ImagePanel ip=new ImagePanel(pageManager,currentPageNumber+1);
        ip.setGridSize(currentPage.getGridWidth(),currentPage.getGridHeight());
        ip.setGridOnOff(currentPage.isGridOn());
        // In trial mode the new page gets the same marker and an image loaded from the fixed
        // relative path.
        if(trialMode){
            
            ip.setIsTrial(trialMode);
            String s=System.getProperty("file.separator");
            String fileName="bean"+s+"com"+s+"sena"+s+"hellodevice"+s+"ide"+s+"beans"+s+"zz.class";
            ip.setTrialImage(Toolkit.getDefaultToolkit().getImage(fileName));
        }
        pageManager.insertPage(ip,currentPageNumber+1);
        // currentPage is then read back from whatever page the manager reports as current.
        currentPage=pageManager.getPage(pageManager.getCurrentPageNum());
        
    }

    /** Show the page with the given index. */
    public void setCurrentPage(int n){

        selectedComponents.removeAllElements();
        for(Enumeration e=selectionHandles.elements();e.hasMoreElements();){
            
            SelectionBox sb=(SelectionBox)e.nextElement();
            sb.removeFromPanel();
        }
        selectionHandles.removeAllElements();
        pageManager.setPage(n);
        currentPage=pageManager.getPage(n);         
        // currentHandle is created in the constructor, so it is never null here; its outline is
        // hidden on the new page.
        currentHandle.setSelectionVisible(false);
        
    }
    
    /** Show the next available page in the display . */
    public boolean showNextPage(){
        
        // Same clearing as setCurrentPage. This method and showPreviousPage return true whatever
        // the manager does.
        selectedComponents.removeAllElements();
        
        for(Enumeration e=selectionHandles.elements(); e.hasMoreElements();){
            
            SelectionBox sb=(SelectionBox)e.nextElement();
            sb.removeFromPanel();
        }
        selectionHandles.removeAllElements();
        pageManager.nextPage();
        currentPage=pageManager.getPage(pageManager.getCurrentPageNum());
        currentHandle.setSelectionVisible(false);
        
        return true;
    }
    
    /** Show the previous page in the display . */
    public boolean showPreviousPage(){
        
        selectedComponents.removeAllElements();
        for(Enumeration e=selectionHandles.elements();e.hasMoreElements();){
            
            SelectionBox sb=(SelectionBox)e.nextElement();
            sb.removeFromPanel();
        }
        selectionHandles.removeAllElements();
        pageManager.previousPage();
        currentPage=pageManager.getPage(pageManager.getCurrentPageNum());
        currentHandle.setSelectionVisible(false);
        
        return true;
    }
    
    /** Fetch the list of selected components. */
    public Vector getSelectedComponents(){
    
        // Returns the live vector, so changes made by the caller change the editor's selection.
        return selectedComponents;       
    }
    
    /** Fetch the current component, or null when the page itself is selected. */
    public Component getCurrentComponent(){
        
        // Callers get null when the page itself is selected, the same as when nothing is.
        if(selectedComponent==pageManager){
            
            return null;
        }
        return selectedComponent;
    }
    
    /** Fetch the selection boxes for the active components. */
    public Vector getSelectionHandles(){
        
        // Also the live vector; it must stay parallel to getSelectedComponents.
        return selectionHandles;       
    }
    
    /** Remove the current page from the page manager. */
    public void removePage(){
        
        selectedComponents.removeAllElements();
        
        for(Enumeration e=selectionHandles.elements();e.hasMoreElements();){
            
            SelectionBox sb=(SelectionBox)e.nextElement();
            sb.removeFromPanel();
        }
        selectionHandles.removeAllElements();
        // The manager removes the current page, and currentPage becomes whatever it reports as
        // current afterward.
        pageManager.removePage(currentPage);
        currentPage=pageManager.getPage(pageManager.getCurrentPageNum());        
    }
    
    /** Updates the coordinates of the cursor position at the time that 
        the drag was started. */
    public void updateDragOffsets(MouseEvent e){
        
        Point p=new Point();
        // Cursor in page coordinates, the same space as the page children's locations.
        p.x=e.getX()-pageManager.getLocation().x;
        p.y=e.getY()-pageManager.getLocation().y;
        
        // store offset point for each selected component
        dragOffsets.removeAllElements();
        
        for(Enumeration ce=selectedComponents.elements();ce.hasMoreElements();){
            
            Component temp=(Component)ce.nextElement();
            Point componentPoint=temp.getLocation();
            Point currentOffsetPoint=new Point();
            // Offset of the press from the component's corner. Example: manager at (110,75),
            // component at (20,30), press at (140,110) gives (10,5); dragging to (200,200) puts
            // the box at (190,195), which commits as (80,120) on the page.
            currentOffsetPoint.x=p.x-temp.getLocation().x;
            currentOffsetPoint.y=p.y-temp.getLocation().y;
            
            // The manager's location is already in root-pane coordinates, so its origin is added
            // back; a press at (150,100) on a page at (110,75) gives offset (40,25).
            if(temp instanceof PagedPanel){
                // adjust result by pageManager offset
                currentOffsetPoint.x+=pageManager.getLocation().x;
                currentOffsetPoint.y+=pageManager.getLocation().y;
            }
            dragOffsets.addElement(currentOffsetPoint);
        }
    }
    
    /** Pastes components from the specified Vector at the specified mouse position. */
    public void pasteAt(Vector v, MouseEvent e){
        
        // Pasted components replace the current selection.
        editMode=MODE_BUSY;
        selectedComponents.removeAllElements();
        
        for(Enumeration e1=selectionHandles.elements();e1.hasMoreElements();){
            
            SelectionBox sb=(SelectionBox)e1.nextElement();
            sb.removeFromPanel();
        }
        selectionHandles.removeAllElements();

        for(Enumeration e1=v.elements();e1.hasMoreElements();){
            
            Component temp=(Component)e1.nextElement();// fetch component
            selectedComponent=temp;// select component
            selectedComponents.addElement(temp);
            currentPage.add(temp); // add component to page
            SelectionBox tempHandle=new SelectionBox(this);
            // The box is put at the click plus the component's stored relative location, in
            // root-pane coordinates.
            tempHandle.attach(temp,new Rectangle(
                e.getX()+temp.getLocation().x,
                e.getY()+temp.getLocation().y,
                temp.getSize().width,temp.getSize().height));
            tempHandle.setSelectionVisible(true);
            selectionHandles.addElement(tempHandle);
            // move the component to the click position, relative to the page
            temp.setLocation(
                e.getX()-pageManager.getLocation().x+temp.getLocation().x,
                e.getY()-pageManager.getLocation().y+temp.getLocation().y);
        }
        editor.setModified(true);        
        // A single pasted component leaves the editor IDLE with its status shown; a group leaves
        // it BUSY with the status cleared.
        if(v.size()==1){
        
            editMode=MODE_IDLE;
            selectedComponent=(Component)v.elementAt(0);
            showComponentStatus(selectedComponent);
    
        }else{

            clearStatus();                      
        }
    }

    /** Creates the editor and reports loading progress to the given editor. */
    public AppletEditor(HdEditor editorPanel){

        // Loading progress is reported as steps above the value the editor already shows.
        int currentProgress=editorPanel.getProgress();
        // load editorPanel parent
        editor=editorPanel;
        // Panel manager
        pageManager=new PagedPanel(2);
        pageManager.setSize(defaultSize);
        currentPage=pageManager.getPage(0);
        currentPage.setSize(defaultSize);
        // Applet rendering frame.
        editor.setProgress(currentProgress+10,"loading AppletEditor...");
        contentPanel=(JPanel)getContentPane();// add a top-level container
        // With a null layout the page manager keeps its explicit size and its fixed position at
        // (110,75).
        contentPanel.setLayout(null);
        contentPanel.setBackground(Color.gray);// set top-level container attributes
        contentPanel.add(pageManager);
        pageManager.setLocation(110,75);
        // Now set up a glass panel to trap all mouse events
        glassPanel=(JPanel)getGlassPane();
        glassPanel.setLayout(null);
        // The visible glass pane covers the content and receives the mouse events, so beans on the
        // page do not react to clicks while editing.
        glassPanel.setVisible(true);
        glassPanel.addMouseMotionListener(this);
        glassPanel.addMouseListener(this);
        this.addKeyListener(this);
        // Editor
        editor.setProgress(currentProgress+15,"loading Editor...");
        // Component handles
        selectionHandles=new Vector();
        selectedComponents=new Vector();
        originalComponents=new Vector();// serialized beans
        // A spare box so currentHandle is never null before the first selection; the
        // page-switching methods depend on this.
        currentHandle=new SelectionBox(this);
        // Property editor
        editor.setProgress(currentProgress+20,"loading PropertyEditor...");
        // One property dialog is created up front and reused for every double click.
        propertyDialog=new PropertyEditor(null,0,0,editor);
        propertyDialog.setEditor(editor);
        propertyDialog.installCellRenderer(propertyDialog.getTable());
        propertyDialog.installCellEditor(propertyDialog.getTable());
        //Communication manager
        editor.setProgress(currentProgress+50,"loading CommManager...");
        commManager=new CommManager();
	}
}
