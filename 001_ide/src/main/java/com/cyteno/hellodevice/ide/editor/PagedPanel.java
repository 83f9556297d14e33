/*
 * Container that shows ImagePanel pages one at a time through a CardLayout. It keeps three
 * structures in step: the pages vector, the pageNames vector of card names and the container's own
 * children, all indexed by page number and counted by panelCount. Insert and remove detach the
 * pages after the affected index, change the list, renumber the trailing pages and add them back.
 * They then rewrite PageJumpButton targets on every page so that surviving targets keep pointing
 * at the same pages. currentPage tracks the shown card for navigation.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.io.Serializable;
import java.util.Vector;

import com.cyteno.hellodevice.ide.beans.PageJumpButton;

/**
 * HelloDevice ide 
 * Hellodevice paged panel container
 */
public class PagedPanel extends Container implements Serializable {

	String password;
  String id;
  static final long serialVersionUID = 8825480290197656758L;
  long lifeKey;
  long usageCount;
  byte imageTrial[];
  Vector pageNames;
  Vector pages;
  int panelCount;
  int currentPage = 0; 
  CardLayout layout;

  public void setLifeKey(long l)
  {
    lifeKey = l;
  }

  public void setImageTrial(byte[] tmp)
  {
    imageTrial = tmp;
  }

  public String getPw()
  {
    return password;
  }

  public long getLifeKey()
  {
    return lifeKey;
  }

  public byte[] getImageTrial()
  {
    return imageTrial;
  }

  public String getId()
  {
    return id;
  }

  /**
   * Expects c to be a page of this panel whose stored number equals its index. Example: removing
   * page 1 of five detaches pages 2 to 4, removes page 1, drops panelCount to 4, renumbers old
   * pages 2 to 4 as 1 to 3, and shows the page now at index 1.
   */
  public void removePage(ImagePanel c)
  {
    int i = c.getImagePanelNumber();
    // Each pass removes the entry just after i, so every entry past i goes while the index stays
    // fixed.
    for(int k = i + 1; k < panelCount; k++)
      pageNames.removeElementAt(i + 1);

    for(int l = i + 1; l < panelCount; l++)
      remove((ImagePanel)pages.elementAt(i + 1));

    String name = c.getName();
    remove(c);
    pages.removeElement(c);
    pageNames.removeElement(name);
    panelCount--;
    for(int p = i; p < panelCount; p++)
      ((ImagePanel)pages.elementAt(p)).setCardPanel(this, p);

    for(int p = i; p < panelCount; p++)
      pageNames.insertElementAt(String.valueOf(p), p);

    for(int p = i; p < panelCount; p++)
      add(((ImagePanel)pages.elementAt(p)).getName(), (ImagePanel)pages.elementAt(p));

    int page = 0;
    do
    {
      if(page >= panelCount)
        break;
      Component components[] = getPage(page).getComponents();
      for(int n = 0; n < components.length; n++)
        if(components[n].getName().equals("PageJumpButton"))
        {
          PageJumpButton button = (PageJumpButton)components[n];
          int target = button.getPageToJump();
          // Buttons aimed at the removed page fall back to page 0; buttons aimed past it shift
          // down by one.
          if(target == i)
            button.setPageToJump(0);
          else
          if(target > i)
            button.setPageToJump(target - 1);
        }

      page++;
    } while(true);

    // When the last page was removed, the new last page is shown instead.
    if(i == panelCount)
      setPage(i - 1);
    else
      setPage(i);
  }

  /**
   * Inserting at index 2 of four pages turns old pages 2 and 3 into 3 and 4, and every button
   * targeting 2 or higher gains one.
   */
  public void insertPage(ImagePanel c, int i)
  {
    for(int k = i; k < panelCount; k++)
      pageNames.removeElementAt(i);

    for(int p = i; p < panelCount; p++)
      remove((ImagePanel)pages.elementAt(i));

    String name = c.getName();
    add(c, name, i);
    c.setCardPanel(this, i);
    pages.insertElementAt(c, i);
    pageNames.insertElementAt(name, i);
    panelCount++;
    for(int p = i + 1; p < panelCount; p++)
      ((ImagePanel)pages.elementAt(p)).setCardPanel(this, p);

    for(int p = i + 1; p < panelCount; p++)
      pageNames.insertElementAt(String.valueOf(p), p);

    for(int p = i + 1; p < panelCount; p++)
      add(((ImagePanel)pages.elementAt(p)).getName(), (ImagePanel)pages.elementAt(p));

    int page = 0;
    do
    {
      if(page >= panelCount)
        break;
      Component components[] = getPage(page).getComponents();
      for(int n = 0; n < components.length; n++)
        if(components[n].getName().equals("PageJumpButton"))
        {
          PageJumpButton button = (PageJumpButton)components[n];
          int target = button.getPageToJump();
          if(target >= i)
            button.setPageToJump(target + 1);
        }

      page++;
    } while(true);
    setPage(i);
  }

  public ImagePanel getPage(int i)
  {
    if(i >= 0 && i < panelCount)
      return (ImagePanel)pages.elementAt(i);
    else
      return null;
  }

  public void addPage(ImagePanel c)
  {
    String s = String.valueOf(c.getName());
    add(s, c);
    c.setCardPanel(this, panelCount);
    pages.addElement(c);
    pageNames.addElement(s);
    panelCount++;
  }

  public int getCurrentPageNum()
  {
    return currentPage;
  }

  /**
   * Wraps from the first page to the last, as CardLayout.previous also does.
   */
  public void previousPage()
  {
    layout.previous(this);
    currentPage--;
    if(currentPage == -1) {
      currentPage = panelCount - 1;
    }
  }

  public void nextPage()
  {
    layout.next(this);
    currentPage++;
    if(currentPage == panelCount) {
      currentPage = 0;
    }
  }

  public void setPage(int i)
  {
    layout.show(this, (String)pageNames.elementAt(i));
    currentPage = i;
  }

  /**
   * @return page count in this paged panel
   */
  public int getPanelCount()
  {
    return panelCount;
  }

  /**
   * Builds i empty ImagePanels numbered 0 to i-1 and registers each under its name in all three
   * structures.
   */
  public PagedPanel(int i)
  {
    imageTrial = null;
    usageCount = 0L;
    lifeKey = 0L;
    id = "";
    password = "";
    panelCount = i;
    pages = new Vector();
    pageNames = new Vector();
    layout = new CardLayout();
    setLayout(layout);
    for(int j = 0; j < panelCount; j++)
    {
      ImagePanel imagepanel = new ImagePanel(this, j);
      pages.addElement(imagepanel);
      pageNames.addElement(String.valueOf(imagepanel.getName()));
      add(String.valueOf(imagepanel.getName()), imagepanel);
    }

  }

  public PagedPanel()
  {
    this(1);
  }
}
