/*
 * Shows one value as a string in an AWT container, drawn as seven-segment polygons, as font text,
 * or as slices cut from a strip image of characters. The DisplayType picks the mode at paint time.
 * Values arrive through the set*Value methods, which turn them into the shared text field and
 * repaint. For boolean, int and double values they also ask the AlarmSet whether to notify the
 * registered alarm listeners. A RemoteDeviceInfo carries the parsed value expression and the
 * polling period.
 */
package com.cyteno.hellodevice.ide.beans;

import com.cyteno.hellodevice.ide.beans.event.HdAlarmEvent;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmListener;
import com.cyteno.hellodevice.ide.beans.event.HdAlarmSource;
import com.cyteno.hellodevice.ide.vm.HdParser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.text.DecimalFormat;
import java.util.Vector;

public class ValueDisplay extends Container implements HdAlarmSource,HdDeviceBean {

  Vector listeners;
  static final long serialVersionUID = 1801599095937526438L;
  AlarmSet alarmSet;



  static final String[] typeStrings={"Seven Segment","Number Text"};
  String valueExpression;

  String text;
  String imageChars;
  String digitChars;
  /**
   * digitPatterns holds one segment bit mask per digit 0 to 9. For the strip image, slot k spans x
   * from digitOffsets[k] to digitOffsets[k+1], and that span equals digitWidths[k].
   */
  int digitPatterns[];
  int digitWidths[];
  int digitOffsets[];
  int width; //実際の描画領域
  int scaleX,scaleY,margin; // Seven Segment 用パラメータ
  int imageHeight; // イメージ用パラメータ
  int height;
  int digitSize; //桁数（最大）
  int slotCount;

  DisplayType displayType;
  ImageHolder digitImage;
  RemoteDeviceInfo deviceInfo;
  /**
   * Pixels per grid unit of the seven-segment layout, recomputed on every seven-segment paint.
   */
  double scale;



  /**
   * While null, values are shown with Integer.toString or Double.toString.
   */
  DecimalFormat formatter=null;
  Color indicatorColor;
  Color bgColor;
  boolean transparent;


  static final int MODE_SEVEN_SEGMENT=0;
  static final int MODE_NUMBER_TEXT=1;
  static final int MODE_IMAGE=2;

  /**
   * Goes through setIntValue(int), so the formatter and the alarm check both apply.
   */
  public void setInitialValue(int i){
        setIntValue(i);
  }

  /**
   * Reads back whatever text holds, so formatted or non-numeric text yields 0. For example, the
   * constructor's sample string "0123456789:,-" fails to parse and returns 0.
   */
  public int getInitialValue(){
        try{
              return Integer.parseInt(text);
        }catch(Exception e){
              return 0;
        }
  }

   public void setDisplayType(DisplayType dt){
        // Copies only the type into the existing DisplayType, so getDisplayType keeps returning
        // the same instance.
        this.displayType.setType(dt.getType());
   }

  public RemoteDeviceInfo getHdRemoteDeviceInfo(){
         return deviceInfo;
  }


   public DisplayType getDisplayType(){
         return this.displayType;
    }



  public Vector getImages(){
         // Always a new Vector, empty when no digit image is set.
         Vector v=new Vector();
         if(digitImage!=null)
                v.addElement(digitImage);
         return v;
   }



   public void paint(Graphics g){
          if(displayType.getType()==ValueDisplay.MODE_SEVEN_SEGMENT)
             paintSevenSegment(g);
           else if(displayType.getType()==ValueDisplay.MODE_NUMBER_TEXT)
             paintNumberText(g);
           else
              paintImages(g);
    }


	// characters without an image of their own are drawn with the last image slot
	private int sanitizeSegment(int l, int i){
		// Not-found (-1), ':' (10) and ',' (12) always map to slot 14, but '-' (13) does only
		// after the first character, so a leading minus keeps its own image. The indices assume
		// the default imageChars order.
		if (l==-1||(l==13 && i > 0)||l==12||l==10){
			l=14;
		}
		return l;

	}

	/**
	 * Each set bit adds one polygon on an 11-by-22 unit grid, scaled by scale*scaleX and
	 * scale*scaleY and shifted to (x0, y0). Bit 0 is the top bar, bits 1 and 2 the upper left and
	 * right uprights, bit 3 the middle bar, bits 4 and 5 the lower uprights and bit 6 the bottom
	 * bar. Bits 7 to 9 are small squares at three heights, and bit 10 is a six-point mark at the
	 * bottom.
	 */
	public void drawSegments(Graphics g, int segments, int x0, int y0){
  	       if((segments&1)==1){
              int[] xp={(int)(0*scale*scaleX), (int)(8*scale*scaleX),(int)(8*scale*scaleX), (int)(2*scale*scaleX)};
              int[] yp={(int)(0*scale*scaleY), (int)(0*scale*scaleY),(int)(2*scale*scaleY), (int)(2*scale*scaleY)};
              Polygon p=new Polygon(xp,yp,4);
			  p.translate(x0, y0);
			  g.fillPolygon(p);
		  }
		  if ((segments&2)==2){
			  int[] xp={(int)(0*scale*scaleX), (int)(2*scale*scaleX),(int)(2*scale*scaleX), (int)(0*scale*scaleX)};
			  int[] yp={(int)(1*scale*scaleY), (int)(3*scale*scaleY),(int)(9*scale*scaleY), (int)(9*scale*scaleY)};
			  Polygon p=new Polygon(xp,yp,4);
			  p.translate(x0, y0);
			  g.fillPolygon(p);
		  }
		  if ((segments&4)==4){
			  int[] xp={(int)(9*scale*scaleX), (int)(11*scale*scaleX),(int)(11*scale*scaleX), (int)(9*scale*scaleX)};
			  int[] yp={(int)(0*scale*scaleY), (int)(0*scale*scaleY),(int)(11*scale*scaleY), (int)(9*scale*scaleY)};
			  Polygon p=new Polygon(xp,yp,4);
			  p.translate(x0, y0);
			  g.fillPolygon(p);
		  }
		  if ((segments&8)==8){
			  int[] xp={(int)(0*scale*scaleX), (int)(9*scale*scaleX),(int)(11*scale*scaleX), (int)(2*scale*scaleX)};
			  int[] yp={(int)(10*scale*scaleY), (int)(10*scale*scaleY),(int)(12*scale*scaleY), (int)(12*scale*scaleY)};
			  Polygon p=new Polygon(xp,yp,4);
			  p.translate(x0, y0);
			  g.fillPolygon(p);
		  }
		  if ((segments&16)==16){
			  int[] xp={(int)(0*scale*scaleX), (int)(2*scale*scaleX),(int)(2*scale*scaleX), (int)(0*scale*scaleX)};
			  int[] yp={(int)(11*scale*scaleY), (int)(13*scale*scaleY),(int)(19*scale*scaleY), (int)(19*scale*scaleY)};
			  Polygon p=new Polygon(xp,yp,4);
			  p.translate(x0, y0);
			  g.fillPolygon(p);
		  }
		  if ((segments&32)==32){
			  int[] xp={(int)(9*scale*scaleX), (int)(11*scale*scaleX),(int)(11*scale*scaleX), (int)(9*scale*scaleX)};
			  int[] yp={(int)(13*scale*scaleY), (int)(13*scale*scaleY),(int)(22*scale*scaleY), (int)(22*scale*scaleY)};
			  Polygon p=new Polygon(xp,yp,4);
			  p.translate(x0, y0);
			  g.fillPolygon(p);
		  }
		  if ((segments&64)==64){
			  int[] xp={(int)(0*scale*scaleX), (int)(8*scale*scaleX),(int)(8*scale*scaleX), (int)(0*scale*scaleX)};
			  int[] yp={(int)(20*scale*scaleY), (int)(20*scale*scaleY),(int)(22*scale*scaleY), (int)(22*scale*scaleY)};
			  Polygon p=new Polygon(xp,yp,4);
			  p.translate(x0, y0);
			  g.fillPolygon(p);
		  }
		  if ((segments&128)==128){
			  int[] xp={(int)(4*scale*scaleX), (int)(7*scale*scaleX),(int)(7*scale*scaleX), (int)(4*scale*scaleX)};
			  int[] yp={(int)(4*scale*scaleY), (int)(4*scale*scaleY),(int)(7*scale*scaleY), (int)(7*scale*scaleY)};
			  Polygon p=new Polygon(xp,yp,4);
			  p.translate(x0, y0);
			  g.fillPolygon(p);
		  }
		  if ((segments&256)==256){
			  int[] xp={(int)(4*scale*scaleX), (int)(7*scale*scaleX),(int)(7*scale*scaleX), (int)(4*scale*scaleX)};
			  int[] yp={(int)(15*scale*scaleY), (int)(15*scale*scaleY),(int)(18*scale*scaleY), (int)(18*scale*scaleY)};
			  Polygon p=new Polygon(xp,yp,4);
			  p.translate(x0, y0);
			  g.fillPolygon(p);
		  }
		  if ((segments&512)==512){
			  int[] xp={(int)(4*scale*scaleX), (int)(7*scale*scaleX),(int)(7*scale*scaleX), (int)(4*scale*scaleX)};
			  int[] yp={(int)(19*scale*scaleY), (int)(19*scale*scaleY),(int)(22*scale*scaleY), (int)(22*scale*scaleY)};
			  Polygon p=new Polygon(xp,yp,4);
			  p.translate(x0, y0);
			  g.fillPolygon(p);
		  }
		 if ((segments&1024)==1024){
			   int[] xp={(int)(4*scale*scaleX), (int)(7*scale*scaleX),(int)(7*scale*scaleX), (int)(5*scale*scaleX),(int)(5*scale*scaleX), (int)(4*scale*scaleX)};
			   int[] yp={(int)(19*scale*scaleY), (int)(19*scale*scaleY),(int)(21*scale*scaleY), (int)(22*scale*scaleY),(int)(21*scale*scaleY),(int)(21*scale*scaleY)};
			   Polygon p=new Polygon(xp,yp,6);
			   p.translate(x0, y0);
			   g.fillPolygon(p);
		  }
	  }

	public int segmentMask(int byteval){
  	       // Anything outside 0 to 9 yields mask 0, which draws nothing.
  	       if((byteval<0) || (byteval>9)){ return 0;}
           return digitPatterns[byteval];
 	}


	public void paintSevenSegment(Graphics g){
		 int i;

         // segment coordinates are laid out on a grid 22 units high, each digit 14 units wide
         scale=getSize().height/22.0;
		 // This local width is the per-character pitch and hides the field. With height 44, scale
		 // is 2.0 and each character advances 28 pixels.
		 int width=(int)(14*scale);
		 int length=text.length();
         char c;
		 if(!transparent){
  		     g.setColor(bgColor);
             g.fillRect(0, 0, getSize().width,getSize().height);
		 }
		 g.setColor(getIndicatorColor());
		for(i=0;i<length;i++){
            c=text.charAt(i);
            // Index 10 (':') draws the upper two squares, 11 ('.') the bottom square, 12 (',') the
            // bottom mark and 13 ('-') the middle bar. Any other character, including a space or
            // 'X', falls to 0xFFF, which sets every defined bit and lights all shapes.
            int index=digitChars.indexOf(c);
			if ((index>=0)&&(index<10)){
			     drawSegments(g, segmentMask(index), i*width, 0);
			}else if (index==10){
                 drawSegments(g, (1<<7) |(1<<8) , i*width, 0);
			}else if(index==11){
			     drawSegments(g, (1<<9)  , i*width, 0);
			}else if(index==12){
    		     drawSegments(g, (1<<10) , i*width, 0);
			}else if(index==13){
				 drawSegments(g, (1<<3)  , i*width, 0);
			}else{
				 drawSegments(g, 0xFFF               , i*width, 0);
            }
        }
	}

  public void paintNumberText(Graphics g){
		 if(!transparent){
            g.setColor(bgColor);
            g.fillRect(0,0,getSize().width, getSize().height);
		 }

         FontMetrics fm=getFontMetrics(getFont());
         g.setFont(getFont());
		 g.setColor(indicatorColor);
         // The baseline sits at mid-height plus the font's maximum descent.
         if(getFont()!=null)
		    g.drawString(text,0, getSize().height/2+fm.getMaxDescent());
    }

	public void paintImages(Graphics g){
		int i, j, ix, wx,wy;

		int length=text.length();
		char c;
		ix=0;wx=getSize().width;wy=getSize().height;
        double factor;
		if((wx!=0)&&(wy!=0)){
			// factor scales the strip's height to the component height; with height 44 it is 2.0.
			factor=(double)wy/(double)(imageHeight);
			for(i=0;i<length;i++){
						c=text.charAt(i);
						j=imageChars.indexOf(c);
				        j=sanitizeSegment(j,i);
						// Copies source slot j (digitOffsets[j] to digitOffsets[j+1], full strip
						// height) into a box factor*digitWidths[j] wide. For '5' that is source x
						// 75 to 90 drawn 30 pixels wide at factor 2.0, and the pen then advances
						// by the same width.
						g.drawImage(digitImage.getImage(),ix,0,ix+(int)(factor*digitWidths[j]),wy,
									digitOffsets[j],
									0,
									digitOffsets[j+1],
									imageHeight,
									this);
						ix+=(int)(factor*digitWidths[j]);
			}
		}
	}

    public void setImageFile(String url1,String images){
 	   String file_sep=System.getProperty("file.separator");
       System.getProperty("user.dir");

       // The image path is relative: "image", the platform separator, then the given file name.
       // The images argument becomes the character order that paintImages looks up.
       digitImage=new ImageHolder("image"+file_sep+url1);
       this.imageChars=images;
	}

	public void applyFont( Font f ){
	         super.setFont(f);
	}

	/**
	 * Once a pattern is set, every int and double value is formatted with it. setStringValue(String)
	 * bypasses it.
	 */
	public void setDecimalFormat(String s) {
		    // The formatter is created on the first call and reused, so each later pattern
		    // replaces the earlier one.
		    if(formatter==null){
                   formatter = new DecimalFormat();
            }
		    formatter.applyPattern(s);
	}

	public void setTransparent(boolean b){
		this.transparent=b;
	}

	public boolean getTransparent(){
		return this.transparent;
	}

	public void setBgColor(Color col){
		this.bgColor=col;
	}

   	public Color getBgColor(){
		return this.bgColor;
	}

	public void setIndicatorColor(Color col){
		this.indicatorColor=col;
	}

	public Color getIndicatorColor(){
		return this.indicatorColor;
	}

	public String getValueExpression(){
	        return valueExpression;
	}


	public void setValueExpression(String s){
    	 // The expression is parsed and handed to deviceInfo before the string is stored, so
    	 // deviceInfo must already exist.
    	 deviceInfo.setValueExpressionObject(HdParser.parseMemoryExpression(s));
     	 this.valueExpression=s;
	}


	public void setDevicePeriod(int i){
         // The polling period lives only in deviceInfo; this bean keeps no copy.
         deviceInfo.setPollingPeriod(i);
	}

	public int getDevicePeriod(){
	         return deviceInfo.getPollingPeriod();
	}

	public void setBooleanValue(boolean b){
            // The text is set and a repaint requested before the alarm check, so listeners run
            // with the new text already in place.
            if(b){
			     text="1";
            }else{
			     text="0";
            }repaint();
           if(alarmSet.isAlarmFireCase(b)){
		          fireAlarm(new HdAlarmEvent(this,alarmSet));
           }
    }

	public void setDoubleValue(double d){
            if(formatter==null){
               text=Double.toString(d);
            }else{
               // With a pattern such as "0.00", 3.14159 becomes "3.14".
               text=formatter.format(d);
            }repaint();
            if(alarmSet.isAlarmFireCase(d)){
        			    fireAlarm(new HdAlarmEvent(this,alarmSet));
            }
     }


  	public void setStringValue(String s){
		    // Sets text directly, with no formatting and no alarm check.
		    text=s;repaint();
  	}

	public void setIntValue(int i){
              if(formatter==null){
                 text=Integer.toString(i);
              }else{
                 text=formatter.format(i);
              }repaint();
              if(alarmSet.isAlarmFireCase(i)){
        			    fireAlarm(new HdAlarmEvent(this,alarmSet));
              }
    }

	public Object[] getObjList(){
		 return deviceInfo.getValueExpressionObject();
	}

	public Component asComponent(){
		return this;
	}

    public void setAlarmSet(AlarmSet alarmSet){
		    this.alarmSet=alarmSet;
    }

    public AlarmSet getAlarmSet(){
		   return this.alarmSet;
    }

    public void fireAlarm(HdAlarmEvent hae){
           // Listeners are called one after another on the calling thread, in the order they were
           // added.
           for(int i=0;i<listeners.size();i++){
			   ((HdAlarmListener)(listeners.elementAt(i))).alarmFired(hae);
		   }
    }

	public synchronized void addHdAlarmEventListener(HdAlarmListener l) {
		// Creates the list on first use, though the constructor also creates one.
		if (listeners == null) {
			listeners = new Vector();
		}
		listeners.addElement(l);
	}



   /**
    * Order matters here. setStringValue(String) runs while alarmSet is still null because it does no
    * alarm check. deviceInfo must exist before setValueExpression.
    */
   public ValueDisplay(){
	   super();

	   scale=1;scaleY=1;scaleX=1;
	   // Fifteen slots: ten digits 15 pixels wide, four 9-pixel slots for ':', '.', ',' and '-',
	   // and a 15-pixel slot for 'X'. Offsets are the running sums of the widths, ending at 201.
	   int digitOffsets1[]={0,15,30,45,60,75,90,105,120,135,150,159,168,177,186,201};
	   int digitWidths1[]={15,15,15,15,15,15,15,15,15,15,9,9,9,9,15};
	   this.digitOffsets=digitOffsets1;
	   this.digitWidths=digitWidths1;
	   int digitPatterns1[]={119,36,93,109,46,107,122,39,127,47};
	   digitPatterns=digitPatterns1;
       digitChars=new String("0123456789:.,-X");
       text=" ";
       alarmSet=null;
       listeners=null;
       // The default size fits nine 15-pixel characters: 135 by 22.
       digitSize=9;
	   width=15*digitSize;
	   height=22;
	   imageHeight=22;
       setSize(width,height);
	   setImageFile("digits.gif",digitChars);
	   applyFont(new Font("Helvetica",Font.PLAIN,24));
       // Starts with a sample string so every character shape is visible.
       setStringValue("0123456789:,-");
	   deviceInfo=new RemoteDeviceInfo(257,1000);
	   transparent=false;
       bgColor=Color.white;
	   indicatorColor=Color.black;
       displayType=new DisplayType(MODE_SEVEN_SEGMENT);
       setValueExpression("0");
       setName("Value Display");
	   // A fresh listener list and alarm set replace the nulls set above, so listener registration
	   // and alarm checks work from here on.
	   listeners=new Vector();
       alarmSet=new AlarmSet();
	   alarmSet.setBooleanDevice(false);

   }

   public static String[] getTypeString(){
 	     return typeStrings;
   }

}
