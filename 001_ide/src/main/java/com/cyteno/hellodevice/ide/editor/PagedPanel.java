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
   * Removes one page and shifts later pages down by one. With pages 0..3, removing 1 makes old
   * pages 2 and 3 into 1 and 2; a jump button aimed at 3 then aims at 2, and one aimed at 1 falls
   * back to 0.
   */
  public void removePage(ImagePanel c)
  {
    int i = c.getImagePanelNumber();
    int j = pageNames.size();
    for(int k = i + 1; k < panelCount; k++)
      pageNames.removeElementAt(i + 1);

    for(int l = i + 1; l < panelCount; l++)
      remove((ImagePanel)pages.elementAt(i + 1));

    String s = c.getName();
    remove(c);
    pages.removeElement(c);
    pageNames.removeElement(s);
    panelCount--;
    for(int i1 = i; i1 < panelCount; i1++)
      ((ImagePanel)pages.elementAt(i1)).setCardPanel(this, i1);

    // Names are rebuilt as index strings so that setPage(n) still finds page n's card.
    for(int j1 = i; j1 < panelCount; j1++)
      pageNames.insertElementAt(String.valueOf(j1), j1);

    // Re-adding moves each later page to the end of the container in order, under its current
    // name.
    for(int k1 = i; k1 < panelCount; k1++)
      add(((ImagePanel)pages.elementAt(k1)).getName(), (ImagePanel)pages.elementAt(k1));

    int l1 = 0;
    do
    {
      if(l1 >= panelCount)
        break;
      Component acomponent[] = getPage(l1).getComponents();
      for(int i2 = 0; i2 < acomponent.length; i2++)
        if(acomponent[i2].getName().equals("PageJumpButton"))
        {
          PageJumpButton pagejumpbutton = (PageJumpButton)acomponent[i2];
          int k2 = pagejumpbutton.getPageToJump();
          if(k2 == i)
            pagejumpbutton.setPageToJump(0);
          else
          if(k2 > i)
            pagejumpbutton.setPageToJump(k2 - 1);
        }

      l1++;
    } while(true);

    // If the last page was removed, show the new last page; otherwise show the page that took its
    // index.
    if(i == panelCount)
      setPage(i - 1);
    else
      setPage(i);
  }

  /**
   * Inserts c at index i and shifts pages from i upward; jump targets at or above i move up by
   * one, so 2 becomes 3.
   */
  public void insertPage(ImagePanel c, int i)
  {
    int j = pageNames.size();
    for(int k = i; k < panelCount; k++)
      pageNames.removeElementAt(i);

    for(int i1 = i; i1 < panelCount; i1++)
      remove((ImagePanel)pages.elementAt(i));

    String s = c.getName();
    add(c, s, i);
    c.setCardPanel(this, i);
    pages.insertElementAt(c, i);
    pageNames.insertElementAt(s, i);
    panelCount++;
    for(int j1 = i + 1; j1 < panelCount; j1++)
      ((ImagePanel)pages.elementAt(j1)).setCardPanel(this, j1);

    for(int k1 = i + 1; k1 < panelCount; k1++)
      pageNames.insertElementAt(String.valueOf(k1), k1);

    for(int l1 = i + 1; l1 < panelCount; l1++)
      add(((ImagePanel)pages.elementAt(l1)).getName(), (ImagePanel)pages.elementAt(l1));

    int i2 = 0;
    do
    {
      if(i2 >= panelCount)
        break;
      Component acomponent[] = getPage(i2).getComponents();
      for(int j2 = 0; j2 < acomponent.length; j2++)
        if(acomponent[j2].getName().equals("PageJumpButton"))
        {
          PageJumpButton pagejumpbutton = (PageJumpButton)acomponent[j2];
          int k2 = pagejumpbutton.getPageToJump();
          if(k2 >= i)
            pagejumpbutton.setPageToJump(k2 + 1);
        }

      i2++;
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
   * CardLayout wraps around, so the counter wraps too: from 0 it goes to the last page, and
   * nextPage goes from the last page to 0.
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

  /**
   * i must index pageNames; the card is looked up by that name.
   */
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
