/*
 * Tracks one selected component in the editor as a bordered label, eight resize handles and a
 * ghost handle, all added to the editor's glassPanel. It handles mouse events whose source is a
 * ResizeHandle. mousePressed records pointer offsets. mouseDragged moves the ghost and the
 * neighbouring handles, then recomputes bounds through syncBoundsFromHandles. mouseReleased calls
 * finishResize, which makes negative sizes positive and copies the result onto the target
 * component. Each drag and release is applied to every box in group.getSelectionHandles(), so
 * several selected components resize together.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.BorderUIResource;

public class SelectionBox implements Serializable, MouseListener, MouseMotionListener {

    JLabel label;
    Rectangle tempBounds;
    Rectangle bounds;
    Component target;
    AppletEditor group;
    JPanel parentPanel;
    /**
     * Holds the pointer position minus the handle position at press time; drags subtract it so the
     * handle keeps its place relative to the pointer.
     */
    Point dragOffset = new Point();
    /**
     * Indices 0 to 7 run row by row from top-left to bottom-right, so 0, 2, 5 and 7 are the
     * corners that syncBoundsFromHandles and mouseDragged read. The initializer also assigns the
     * named fields, and their declarations below have no initializer, so they keep these objects.
     */
    ResizeHandle[] handles = { topLeftHandle = new ResizeHandle(this, 0), topMiddleHandle = new ResizeHandle(this, 1), topRightHandle = new ResizeHandle(this, 2), middleLeftHandle = new ResizeHandle(this, 3), middleRightHandle = new ResizeHandle(this, 4), bottomLeftHandle = new ResizeHandle(this, 5), bottomMiddleHandle = new ResizeHandle(this, 6), bottomRightHandle = new ResizeHandle(this, 7)};

    ResizeHandle topLeftHandle;

    ResizeHandle topMiddleHandle;

    ResizeHandle topRightHandle;

    ResizeHandle middleLeftHandle;

    ResizeHandle middleRightHandle;

    ResizeHandle bottomLeftHandle;

    ResizeHandle bottomMiddleHandle;

    ResizeHandle bottomRightHandle;

    /**
     * The handle under the pointer during a drag; it stays hidden and unmoved while ghostHandle
     * follows the pointer.
     */
    ResizeHandle activeHandle;

    ResizeHandle ghostHandle = new ResizeHandle(this, 0);

    /**
     * True from the first drag event until finishResize, which skips the resize when it is false.
     */
    boolean dragging = false;
    int lastX, lastY;

    public void setHighlight(boolean visible) {
    }

    public void setSelectionVisible(boolean visible) {
        setHandlesVisible(visible);
        label.setVisible(visible);
    }

    public void setHandlesVisible(boolean visible) {
        topLeftHandle.setVisible(visible);
        topMiddleHandle.setVisible(visible);
        topRightHandle.setVisible(visible);
        middleLeftHandle.setVisible(visible);
        middleRightHandle.setVisible(visible);
        bottomLeftHandle.setVisible(visible);
        bottomMiddleHandle.setVisible(visible);
        bottomRightHandle.setVisible(visible);
    }

    /**
     * Adding 3 undoes the handle offset, so the given handle's point becomes the new top-left of
     * the selection.
     */
    public void moveToHandle(ResizeHandle handle) {
        layoutHandles(handle.getX() + 3, handle.getY() + 3);
    }

    /**
     * Places each handle 3 px up and left of its corner or edge midpoint, using the current bounds
     * size; bounds must be non-null. For x=100, y=50, width 40, height 20, top-middle goes to
     * (117, 47) and bottom-right to (137, 67).
     */
    public void layoutHandles(int x, int y) {
        (topLeftHandle).setLocation(x - 3, y - 3);
        (topMiddleHandle).setLocation(x + (bounds.getSize()).width / 2 - 3, y - 3);
        (topRightHandle).setLocation(x + (bounds.getSize()).width - 3, y - 3);
        (middleLeftHandle).setLocation(x - 3, y + (bounds.getSize()).height / 2 - 3);
        (middleRightHandle).setLocation(x + (bounds.getSize()).width - 3, y + (bounds.getSize()).height / 2 - 3);
        (bottomLeftHandle).setLocation(x - 3, y + (bounds.getSize()).height - 3);
        (bottomMiddleHandle).setLocation(x + (bounds.getSize()).width / 2 - 3, y + (bounds.getSize()).height - 3);
        (bottomRightHandle).setLocation(x + (bounds.getSize()).width - 3, y + (bounds.getSize()).height - 3);
        bounds.setLocation(x, y);
        label.setLocation(x, y);
    }

    public void setTarget(Component target) {
        this.target = target;
    }

    public void applyBounds(Rectangle bounds) {
        // The caller's Rectangle is stored, not copied, and the flip below changes it in place.
        // The handles are laid out from the position before the flip.
        this.bounds = bounds;
        layoutHandles(bounds.getLocation().x, bounds.getLocation().y);
        // A negative width or height is flipped: x=100, width=-40 becomes x=60, width=40.
        if (bounds.width < 0) {
            bounds.x += bounds.width;
            bounds.width = -bounds.width;
        }
        if (bounds.height < 0) {
            bounds.y += bounds.height;
            bounds.height = -bounds.height;
        }

        label.setBounds(bounds);
    }

    public ResizeHandle getHandle(int i) {
        return handles[i];
    }

    public void attach(Component target, Rectangle bounds) {
        setTarget(target);
        applyBounds(bounds);
    }

    public void syncBoundsFromHandles() {
        // The active handle is hidden and not moved during a drag, so bounds come from a corner
        // pair that excludes it. That pair is handles 0 and 7, except for types 0 and 34, which
        // use handles 5 and 2. The +3 turns a handle location back into its corner point. Other
        // types leave bounds unchanged.
        switch (activeHandle.type) {
            case 1: // '\001'
            case 33: // '!'
                bounds.setBounds(handles[0].getX() + 3, handles[0].getY() + 3, handles[7].getX() - handles[0].getX(), handles[7].getY() - handles[0].getY());
                break;

            case 32: // ' '
            case 2: // '\002'
                bounds.setBounds(handles[0].getX() + 3,  handles[0].getY() + 3, handles[7].getX() - handles[0].getX(), handles[7].getY() - handles[0].getY());
                break;

            case 16: // '\020'
            case 18: // '\022'
                bounds.setBounds(handles[0].getX() + 3, handles[0].getY() + 3, handles[7].getX() - handles[0].getX(), handles[7].getY() - handles[0].getY());
                break;

            case 0: // '\0'
            case 34: // '"'
                bounds.setBounds(handles[5].getX() + 3, handles[2].getY() + 3, handles[2].getX() - handles[5].getX(), handles[5].getY() - handles[2].getY());
                break;
        }
        label.setBounds(bounds);
        // Width or height turns negative when a handle is dragged past the opposite one. Only the
        // label is flipped here; bounds keeps the signed values until finishResize.
        if (bounds.width < 0) {
            label.setLocation(bounds.x + bounds.width, label.getLocation().y);
            label.setSize(-bounds.width, bounds.height);
        }
        if (bounds.height < 0) {
            label.setLocation(label.getLocation().x, bounds.y + bounds.height);
            label.setSize(label.getSize().width, -bounds.height);
        }
    }

    /**
     * Removes every component the constructor added to parentPanel.
     */
    public void removeFromPanel() {
        setSelectionVisible(false);
        for (int i = 0; i < handles.length; i++) {
            parentPanel.remove(handles[i]);
        }

        parentPanel.remove(ghostHandle);
        parentPanel.remove(label);
    }

    /**
     * Resizes only after a drag. It puts the active handle where the ghost ended and makes the
     * sizes positive. It re-lays the handles from the corner that now lies top-left, then moves
     * and sizes the target. The status update runs on every call.
     */
    public void finishResize() {
        if (dragging) {
            dragging = false;
            activeHandle.setLocation(ghostHandle.getLocation());
            activeHandle.setVisible(true);
            ghostHandle.setVisible(false);
            // With both sizes negative, handle 7 is now the top-left point; with only the height
            // negative it is handle 5, and with only the width negative it is handle 2.
            if (bounds.width < 0 && bounds.height < 0) {
                bounds.width = -1 * bounds.width;
                bounds.height = -1 * bounds.height;
                moveToHandle(handles[7]);
            } else {
                if (bounds.height < 0) {
                    bounds.height = -1 * bounds.height;
                    moveToHandle(handles[5]);
                } else {
                    if (bounds.width < 0) {
                        bounds.width = -1 * bounds.width;
                        moveToHandle(handles[2]);
                    }
                }
            }
            // bounds share the handles' coordinates, so any target other than the page manager is
            // placed relative to it. With bounds at (150, 120) and the page manager at (50, 20),
            // the target goes to (100, 100).
            if (target != this.group.getPageManager()) {
                target.setLocation((bounds.getLocation().x - group.getPageManager().getLocation().x), (bounds.getLocation().y - group.getPageManager().getLocation().y));
            } else {
                target.setLocation(bounds.getLocation().x, bounds.getLocation().y);
            }
            target.setSize(bounds.width, bounds.height);
        }
        group.showComponentStatus(target);
    }

    public void mouseReleased(MouseEvent e) {
        // Finishes every box in the selection, so all selected components take their new size
        // together.
        for (Enumeration boxes = group.getSelectionHandles().elements(); boxes.hasMoreElements();) {
            ((SelectionBox) boxes.nextElement()).finishResize();
        }

    }

    public void mousePressed(MouseEvent e) {
        Object source = e.getSource();
        // The source is cast to ResizeHandle, so only handles may send events here. Each other
        // selected box stores its offset to its own handle of the same type, so all boxes move in
        // step.
        dragOffset.x = e.getX() - ((ResizeHandle) source).getX();
        dragOffset.y = e.getY() - ((ResizeHandle) source).getY();

        for (Enumeration boxes = group.getSelectionHandles().elements(); boxes.hasMoreElements();) {
            SelectionBox box = (SelectionBox) boxes.nextElement();
            if (box != this) {
                JComponent handle = box.getHandle(((ResizeHandle) source).getType());
                box.dragOffset.x = e.getX() - handle.getX();
                box.dragOffset.y = e.getY() - handle.getY();
            }
        }
    }

    public void mouseMoved(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {
        // On the first drag event, each selected box hides its matching handle and shows its ghost
        // in that handle's place.
        if (!dragging) {
            dragging = true;
            ghostHandle.setVisible(true);
            activeHandle = (ResizeHandle) e.getSource();
            ghostHandle.setLocation(activeHandle.getLocation());
            activeHandle.setVisible(false);
            for (Enumeration boxes = group.getSelectionHandles().elements(); boxes.hasMoreElements();) {
                SelectionBox box = (SelectionBox) boxes.nextElement();
                if (box != this) {
                    box.dragging = true;
                    box.ghostHandle.setVisible(true);
                    box.activeHandle = box.getHandle(activeHandle.getType());
                    box.ghostHandle.setLocation(box.activeHandle.getLocation());
                    box.activeHandle.setVisible(false);
                }
            }
        }
        // type is split into a column in the low nibble (0, 1 or 2) and a row in the high nibble
        // (0, 16 or 32). A middle-row ghost moves only in x, and a middle-column ghost only in y.
        int i = activeHandle.type & 0xf;
        int j = activeHandle.type & 0xf0;
        for (Enumeration boxes = group.getSelectionHandles().elements(); boxes.hasMoreElements();) {
            SelectionBox box = (SelectionBox) boxes.nextElement();
            if (j == 16) {
                box.ghostHandle.setLocation(e.getX() - box.dragOffset.x, box.ghostHandle.getLocation().y);
            } else if (i == 1) {
                box.ghostHandle.setLocation(box.ghostHandle.getLocation().x, e.getY() - box.dragOffset.y);
            } else {
                box.ghostHandle.setLocation(e.getX() - box.dragOffset.x, e.getY() - box.dragOffset.y);
            }
            // Handles in the dragged handle's row take the pointer's y, and those in its column
            // take the pointer's x.
            for (int k = 0; k < 8; k++) {
                ResizeHandle handle = box.handles[k];
                if ((handle.type & 0xf0) == j && handle != box.activeHandle) {
                    handle.setLocation(handle.getX(), e.getY() - box.dragOffset.y);
                }
            }

            for (int l = 0; l < 8; l++) {
                ResizeHandle handle = box.handles[l];
                if ((handle.type & 0xf) == i && handle != box.activeHandle) {
                    handle.setLocation(e.getX() - box.dragOffset.x, handle.getY());
                }
            }

            // Edge midpoints are re-centred from a pair of corners outside the dragged row or
            // column, whose positions are current. For example, dragging the top-left (column 0,
            // row 0) takes the middle x from handles 5 and 7 and the middle y from handles 2 and
            // 7.
            for (int i1 = 0; i1 < 8; i1++) {
                ResizeHandle handle = box.handles[i1];
                if ((handle.type & 0xf) == 1 && handle != box.activeHandle) {
                    if (j != 0) {
                        handle.setLocation(box.handles[0].getX() + (box.handles[2].getX() - box.handles[0].getX()) / 2, handle.getY());
                    } else {
                        handle.setLocation(box.handles[5].getX() + (box.handles[7].getX() - box.handles[5].getX()) / 2, handle.getY());
                    }
                }
                if ((handle.type & 0xf0) == 16 && handle != box.activeHandle) {
                    if (i != 0) {
                        handle.setLocation(handle.getX(), box.handles[0].getY() + (box.handles[5].getY() - box.handles[0].getY()) / 2);
                    } else {
                        handle.setLocation(handle.getX(), box.handles[2].getY() + (box.handles[7].getY() - box.handles[2].getY()) / 2);
                    }
                }
            }
            box.ghostHandle.setVisible(true);
            // Recomputes bounds and the label after every move, not only on release.
            box.syncBoundsFromHandles();
        }
    }

    public void mouseClicked(MouseEvent e) {
    }

    public int getSelectionWidth() {
        return bounds.width;
    }

    public Dimension getSelectionSize() {
        return bounds.getSize();
    }

    public Point getSelectionLocation() {
        return bounds.getLocation();
    }

    public int getSelectionHeight() {
        return bounds.height;
    }

    /**
     * Returns the stored Rectangle itself, so changes by the caller alter this box's bounds.
     */
    public Rectangle getSelectionBounds() {
        return bounds;
    }

    /**
     * Leaves bounds and target null; attach or applyBounds must supply bounds before any layout or
     * drag method runs.
     */
    public SelectionBox(AppletEditor editor) {
        this(null, editor, null);
    }

    /**
     * Adds the handles, ghost and label to the editor's glassPanel. The handles and ghost start
     * hidden, and each handle gets the resize cursor for its direction.
     */
    public SelectionBox(Rectangle bounds, AppletEditor editor, Component target) {
        label = new JLabel();
        group = editor;
        parentPanel = editor.glassPanel;
        this.target = target;
        this.bounds = bounds;
        setHandlesVisible(false);
        ghostHandle.setVisible(false);
        for (int i = 0; i < handles.length; i++) {
            parentPanel.add(handles[i]);
        }

        parentPanel.add(ghostHandle);
        parentPanel.add(label);
        label.setBorder(BorderUIResource.getEtchedBorderUIResource());
        topLeftHandle.setCursor(new Cursor(Cursor.NW_RESIZE_CURSOR));
        topMiddleHandle.setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
        topRightHandle.setCursor(new Cursor(Cursor.NE_RESIZE_CURSOR));
        middleLeftHandle.setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));
        middleRightHandle.setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
        bottomLeftHandle.setCursor(new Cursor(Cursor.SW_RESIZE_CURSOR));
        bottomMiddleHandle.setCursor(new Cursor(Cursor.S_RESIZE_CURSOR));
        bottomRightHandle.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
        tempBounds = new Rectangle();
    }

    /**
     * Creates only the label; group and parentPanel stay null, so methods that use them need the
     * other constructors.
     */
    public SelectionBox() {
        label = new JLabel();
    }
}
