/*
 * Gives classes, beans and resources a second chance to be found by name. Each public method first
 * tries the normal platform lookup with the name it was given. Only if that fails does it pass the
 * name through restoreKey and look the result up in a static table of replacement fully qualified
 * class names. A hit retries the lookup with the replacement, and a miss ends with the original
 * failure or a null stream. The table is built once in the static initializer and only read
 * afterwards, so the three public methods share no changing state and can be called in any order.
 */
package com.brabetix.runtime;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Every member is static and the class keeps no per-instance state, so callers use it through its
 * class name.
 */
public class a {
   /**
    * Maps a key produced by restoreKey to a replacement fully qualified class name; lookups always
    * pass the requested name through restoreKey first, so a stored key must already be in that
    * transformed form to ever match.
    */
   private static Hashtable _myTable;

   static {
      // Fills a local table first and publishes it to _myTable only at the end; as with any
      // Hashtable, a later put with an equal key replaces the earlier value, so for duplicate keys
      // only the last value survives.
      Hashtable table = new Hashtable();
      table.put("", "com.cyteno.hellodevice.ide.beans.ab");
      table.put("", "com.cyteno.hellodevice.ide.editor.yf");
      table.put("", "com.cyteno.hellodevice.ide.beans.jb");
      table.put("", "com.cyteno.hellodevice.ide.beans.od");
      table.put("", "com.cyteno.hellodevice.ide.beans.cd");
      table.put("", "com.cyteno.hellodevice.ide.editor.cd");
      table.put("", "");
      table.put("", "");
      table.put("", "com.cyteno.hellodevice.ide.vm.i");
      table.put("", "com.cyteno.hellodevice.ide.editor.xc");
      table.put("", "com.cyteno.hellodevice.ide.vm.j");
      table.put("", "com.cyteno.hellodevice.ide.beans.y");
      table.put("", "com.cyteno.hellodevice.ide.editor.nf");
      table.put("", "com.cyteno.hellodevice.ide.editor.ae");
      table.put("", "com.cyteno.hellodevice.ide.editor.be");
      table.put("", "com.cyteno.hellodevice.ide.editor.ce");
      table.put("", "com.cyteno.hellodevice.ide.editor.de");
      table.put("", "com.cyteno.hellodevice.ide.editor.ee");
      table.put("", "com.cyteno.hellodevice.ide.editor.fe");
      table.put("", "com.cyteno.hellodevice.ide.editor.ge");
      table.put("", "com.cyteno.hellodevice.ide.editor.he");
      table.put("", "com.cyteno.hellodevice.ide.editor.uf");
      table.put("", "com.cyteno.hellodevice.ide.vm.a");
      table.put("", "com.cyteno.hellodevice.ide.beans.yb");
      table.put("", "com.cyteno.hellodevice.ide.beans.hc");
      table.put("", "com.cyteno.hellodevice.ide.beans.db");
      table.put("", "com.cyteno.hellodevice.ide.beans.zb");
      table.put("", "com.cyteno.hellodevice.ide.editor.uc");
      table.put("", "com.cyteno.hellodevice.ide.editor.we");
      table.put("", "com.cyteno.hellodevice.ide.editor.u");
      table.put("", "com.cyteno.hellodevice.ide.editor.b");
      table.put("", "com.cyteno.hellodevice.ide.beans.p");
      table.put("", "com.cyteno.hellodevice.ide.editor.jd");
      table.put("", "com.cyteno.hellodevice.ide.editor.w");
      table.put("", "com.cyteno.hellodevice.ide.editor.q");
      table.put("", "com.cyteno.hellodevice.ide.beans.ub");
      table.put("", "com.cyteno.hellodevice.ide.editor.ld");
      table.put("", "com.cyteno.hellodevice.ide.editor.md");
      table.put("", "com.cyteno.hellodevice.ide.editor.nd");
      table.put("", "com.cyteno.hellodevice.ide.editor.od");
      table.put("", "com.cyteno.hellodevice.ide.editor.mg");
      table.put("", "com.cyteno.hellodevice.ide.editor.eg");
      table.put("", "com.cyteno.hellodevice.ide.editor.ff");
      table.put("", "com.cyteno.hellodevice.ide.editor.gf");
      table.put("", "com.cyteno.hellodevice.ide.editor.hf");
      table.put("", "com.cyteno.hellodevice.ide.editor.if");
      table.put("", "com.cyteno.hellodevice.ide.editor.jf");
      table.put("", "com.cyteno.hellodevice.ide.editor.kf");
      table.put("", "com.cyteno.hellodevice.ide.editor.lf");
      table.put("", "com.cyteno.hellodevice.ide.vm.y");
      table.put("", "com.cyteno.hellodevice.ide.vm.b");
      table.put("", "com.cyteno.hellodevice.ide.beans.wb");
      table.put("", "com.cyteno.hellodevice.ide.beans.zc");
      table.put("", "com.cyteno.hellodevice.ide.editor.vf");
      table.put("", "com.cyteno.hellodevice.ide.editor.e");
      table.put("", "com.cyteno.hellodevice.ide.beans.d");
      table.put("", "com.cyteno.hellodevice.ide.editor.je");
      table.put("", "com.cyteno.hellodevice.ide.beans.pb");
      table.put("", "com.cyteno.hellodevice.ide.beans.nc");
      table.put("", "com.cyteno.hellodevice.ide.beans.kd");
      table.put("", "com.cyteno.hellodevice.ide.beans.hb");
      table.put("", "com.brabetix.runtime.a");
      table.put("", "com.cyteno.hellodevice.ide.editor.bd");
      table.put("", "com.cyteno.hellodevice.ide.beans.gc");
      table.put("", "com.cyteno.hellodevice.ide.editor.a");
      table.put("", "com.cyteno.hellodevice.ide.vm.k");
      table.put("", "com.cyteno.hellodevice.ide.beans.l");
      table.put("", "com.cyteno.hellodevice.ide.beans.k");
      table.put("", "com.cyteno.hellodevice.ide.beans.xc");
      table.put("", "com.cyteno.hellodevice.ide.editor.eb");
      table.put("", "com.cyteno.hellodevice.ide.editor.sd");
      table.put("", "com.cyteno.hellodevice.ide.editor.td");
      table.put("", "com.cyteno.hellodevice.ide.editor.ud");
      table.put("", "com.cyteno.hellodevice.ide.editor.vd");
      table.put("", "com.cyteno.hellodevice.ide.editor.wd");
      table.put("", "com.cyteno.hellodevice.ide.editor.xd");
      table.put("", "com.cyteno.hellodevice.ide.editor.yd");
      table.put("", "com.cyteno.hellodevice.ide.editor.zd");
      table.put("", "com.cyteno.hellodevice.ide.editor.ie");
      table.put("", "com.cyteno.hellodevice.ide.beans.fb");
      table.put("", "com.cyteno.hellodevice.ide.vm.l");
      table.put("", "com.cyteno.hellodevice.ide.beans.kb");
      table.put("", "com.cyteno.hellodevice.ide.editor.le");
      table.put("", "com.cyteno.hellodevice.ide.editor.r");
      table.put("", "com.cyteno.hellodevice.ide.beans.m");
      table.put("", "com.cyteno.hellodevice.ide.editor.yc");
      table.put("", "com.cyteno.hellodevice.ide.editor.zc");
      table.put("", "com.cyteno.hellodevice.ide.editor.ad");
      table.put("", "com.cyteno.hellodevice.ide.beans.ad");
      table.put("", "com.cyteno.hellodevice.ide.editor.af");
      table.put("", "com.cyteno.hellodevice.ide.editor.bf");
      table.put("", "com.cyteno.hellodevice.ide.editor.cf");
      table.put("", "com.cyteno.hellodevice.ide.editor.df");
      table.put("", "com.cyteno.hellodevice.ide.editor.t");
      table.put("", "com.cyteno.hellodevice.ide.beans.j");
      table.put("", "com.cyteno.hellodevice.ide.beans.bd");
      table.put("", "com.cyteno.hellodevice.ide.editor.z");
      table.put("", "com.cyteno.hellodevice.ide.beans.z");
      table.put("", "com.cyteno.hellodevice.ide.editor.m");
      table.put("", "com.cyteno.hellodevice.ide.editor.n");
      table.put("", "com.cyteno.hellodevice.ide.editor.o");
      table.put("", "com.cyteno.hellodevice.ide.editor.p");
      table.put("", "com.cyteno.hellodevice.ide.beans.w");
      table.put("", "com.cyteno.hellodevice.ide.beans.bc");
      table.put("", "");
      table.put("", "com.cyteno.hellodevice.ide.editor.wc");
      table.put("", "com.cyteno.hellodevice.ide.editor.kg");
      table.put("", "com.cyteno.hellodevice.ide.beans.a");
      table.put("", "com.cyteno.hellodevice.ide.beans.lb");
      table.put("", "com.cyteno.hellodevice.ide.beans.pc");
      table.put("", "com.cyteno.hellodevice.ide.editor.vc");
      table.put("", "com.cyteno.hellodevice.ide.beans.q");
      table.put("", "com.cyteno.hellodevice.ide.editor.oe");
      table.put("", "com.cyteno.hellodevice.ide.editor.pe");
      table.put("", "com.cyteno.hellodevice.ide.editor.qe");
      table.put("", "com.cyteno.hellodevice.ide.editor.re");
      table.put("", "com.cyteno.hellodevice.ide.editor.se");
      table.put("", "com.cyteno.hellodevice.ide.editor.te");
      table.put("", "com.cyteno.hellodevice.ide.editor.ue");
      table.put("", "com.cyteno.hellodevice.ide.editor.v");
      table.put("", "com.cyteno.hellodevice.ide.editor.gb");
      table.put("", "com.cyteno.hellodevice.ide.editor.hb");
      table.put("", "com.cyteno.hellodevice.ide.editor.ib");
      table.put("", "com.cyteno.hellodevice.ide.beans.oc");
      table.put("", "com.cyteno.hellodevice.ide.editor.jb");
      table.put("", "com.cyteno.hellodevice.ide.editor.kb");
      table.put("", "com.cyteno.hellodevice.ide.editor.mb");
      table.put("", "com.cyteno.hellodevice.ide.editor.xb");
      table.put("", "com.cyteno.hellodevice.ide.editor.ic");
      table.put("", "com.cyteno.hellodevice.ide.editor.tc");
      table.put("", "com.cyteno.hellodevice.ide.beans.v");
      table.put("", "com.cyteno.hellodevice.ide.editor.j");
      table.put("", "com.cyteno.hellodevice.ide.editor.kd");
      table.put("", "com.cyteno.hellodevice.ide.editor.g");
      table.put("", "com.cyteno.hellodevice.ide.beans.ed");
      table.put("", "com.cyteno.hellodevice.ide.beans.event.d");
      table.put("", "com.cyteno.hellodevice.ide.editor.d");
      table.put("", "com.cyteno.hellodevice.ide.vm.d");
      table.put("", "com.cyteno.hellodevice.ide.vm.f");
      table.put("", "com.cyteno.hellodevice.ide.editor.bb");
      table.put("", "com.cyteno.hellodevice.ide.editor.cb");
      table.put("", "com.cyteno.hellodevice.ide.editor.h");
      table.put("", "com.cyteno.hellodevice.ide.editor.i");
      table.put("", "com.cyteno.hellodevice.ide.beans.fd");
      table.put("", "com.cyteno.hellodevice.ide.beans.jc");
      table.put("", "com.cyteno.hellodevice.ide.beans.md");
      table.put("", "com.cyteno.hellodevice.ide.beans.id");
      table.put("", "com.cyteno.hellodevice.ide.editor.hd");
      table.put("", "com.cyteno.hellodevice.ide.beans.s");
      table.put("", "com.cyteno.hellodevice.ide.vm.e");
      table.put("", "com.cyteno.hellodevice.ide.beans.cb");
      table.put("", "com.cyteno.hellodevice.ide.editor.xe");
      table.put("", "com.cyteno.hellodevice.ide.beans.h");
      table.put("", "com.cyteno.hellodevice.ide.vm.m");
      table.put("", "com.cyteno.hellodevice.ide.vm.n");
      table.put("", "com.cyteno.hellodevice.ide.beans.qc");
      table.put("", "com.cyteno.hellodevice.ide.beans.nb");
      table.put("", "com.cyteno.hellodevice.ide.beans.rc");
      table.put("", "com.cyteno.hellodevice.ide.beans.sc");
      table.put("", "com.cyteno.hellodevice.ide.beans.tc");
      table.put("", "com.cyteno.hellodevice.ide.editor.ke");
      table.put("", "com.cyteno.hellodevice.ide.editor.cg");
      table.put("", "com.cyteno.hellodevice.ide.beans.r");
      table.put("", "com.cyteno.hellodevice.ide.beans.o");
      table.put("", "com.cyteno.hellodevice.ide.beans.vc");
      table.put("", "");
      table.put("", "com.cyteno.hellodevice.ide.beans.eb");
      table.put("", "com.cyteno.hellodevice.ide.vm.s");
      table.put("", "com.cyteno.hellodevice.ide.editor.c");
      table.put("", "com.cyteno.hellodevice.ide.resource.a");
      table.put("", "com.cyteno.hellodevice.ide.beans.gb");
      table.put("", "com.cyteno.hellodevice.ide.vm.z");
      table.put("", "com.cyteno.hellodevice.ide.beans.lc");
      table.put("", "com.cyteno.hellodevice.ide.beans.ac");
      table.put("", "com.cyteno.hellodevice.ide.editor.f");
      table.put("", "com.cyteno.hellodevice.ide.beans.i");
      table.put("", "com.cyteno.hellodevice.ide.beans.jd");
      table.put("", "com.cyteno.hellodevice.ide.editor.xf");
      table.put("", "com.cyteno.hellodevice.ide.editor.rf");
      table.put("", "com.cyteno.hellodevice.ide.editor.qf");
      table.put("", "com.cyteno.hellodevice.ide.editor.sf");
      table.put("", "com.cyteno.hellodevice.ide.editor.lb");
      table.put("", "com.cyteno.hellodevice.ide.editor.qd");
      table.put("", "com.cyteno.hellodevice.ide.editor.nb");
      table.put("", "com.cyteno.hellodevice.ide.editor.ob");
      table.put("", "com.cyteno.hellodevice.ide.editor.pb");
      table.put("", "com.cyteno.hellodevice.ide.editor.qb");
      table.put("", "com.cyteno.hellodevice.ide.editor.rb");
      table.put("", "com.cyteno.hellodevice.ide.editor.sb");
      table.put("", "com.cyteno.hellodevice.ide.editor.tb");
      table.put("", "com.cyteno.hellodevice.ide.editor.ub");
      table.put("", "com.cyteno.hellodevice.ide.editor.vb");
      table.put("", "com.cyteno.hellodevice.ide.editor.wb");
      table.put("", "com.cyteno.hellodevice.ide.editor.yb");
      table.put("", "com.cyteno.hellodevice.ide.editor.zb");
      table.put("", "com.cyteno.hellodevice.ide.editor.ac");
      table.put("", "com.cyteno.hellodevice.ide.editor.bc");
      table.put("", "com.cyteno.hellodevice.ide.editor.cc");
      table.put("", "com.cyteno.hellodevice.ide.editor.pd");
      table.put("", "com.cyteno.hellodevice.ide.editor.dc");
      table.put("", "com.cyteno.hellodevice.ide.editor.ec");
      table.put("", "com.cyteno.hellodevice.ide.editor.fc");
      table.put("", "com.cyteno.hellodevice.ide.editor.gc");
      table.put("", "com.cyteno.hellodevice.ide.beans.event.b");
      table.put("", "com.cyteno.hellodevice.ide.editor.hc");
      table.put("", "com.cyteno.hellodevice.ide.beans.c");
      table.put("", "com.cyteno.hellodevice.ide.editor.jc");
      table.put("", "com.cyteno.hellodevice.ide.editor.kc");
      table.put("", "com.cyteno.hellodevice.ide.editor.lc");
      table.put("", "com.cyteno.hellodevice.ide.editor.mc");
      table.put("", "com.cyteno.hellodevice.ide.editor.nc");
      table.put("", "com.cyteno.hellodevice.ide.editor.oc");
      table.put("", "com.cyteno.hellodevice.ide.editor.pc");
      table.put("", "com.cyteno.hellodevice.ide.editor.qc");
      table.put("", "com.cyteno.hellodevice.ide.editor.rc");
      table.put("", "com.cyteno.hellodevice.ide.editor.sc");
      table.put("", "com.cyteno.hellodevice.ide.vm.g");
      table.put("", "com.cyteno.hellodevice.ide.editor.s");
      table.put("", "com.cyteno.hellodevice.ide.vm.o");
      table.put("", "com.cyteno.hellodevice.ide.beans.cc");
      table.put("", "com.cyteno.hellodevice.ide.editor.dg");
      table.put("", "com.cyteno.hellodevice.ide.editor.zf");
      table.put("", "com.cyteno.hellodevice.ide.editor.ag");
      table.put("", "com.cyteno.hellodevice.ide.editor.bg");
      table.put("", "com.cyteno.hellodevice.ide.editor.rd");
      table.put("", "com.cyteno.hellodevice.ide.beans.yc");
      table.put("", "com.cyteno.hellodevice.ide.beans.dd");
      table.put("", "com.cyteno.hellodevice.ide.vm.v");
      table.put("", "com.cyteno.hellodevice.ide.beans.event.a");
      table.put("", "com.cyteno.hellodevice.ide.beans.mc");
      table.put("", "com.cyteno.hellodevice.ide.editor.fb");
      table.put("", "com.cyteno.hellodevice.ide.beans.nd");
      table.put("", "com.cyteno.hellodevice.ide.editor.ab");
      table.put("", "com.cyteno.hellodevice.ide.beans.kc");
      table.put("", "com.cyteno.hellodevice.ide.beans.bb");
      table.put("", "com.cyteno.hellodevice.ide.beans.xb");
      table.put("", "com.cyteno.hellodevice.ide.editor.y");
      table.put("", "com.cyteno.hellodevice.ide.beans.u");
      table.put("", "com.cyteno.hellodevice.ide.beans.t");
      table.put("", "com.cyteno.hellodevice.ide.editor.mf");
      table.put("", "com.cyteno.hellodevice.ide.vm.p");
      table.put("", "com.cyteno.hellodevice.ide.beans.hd");
      table.put("", "com.cyteno.hellodevice.ide.editor.jg");
      table.put("", "com.cyteno.hellodevice.ide.vm.u");
      table.put("", "");
      table.put("", "");
      table.put("", "");
      table.put("", "");
      table.put("", "");
      table.put("", "");
      table.put("", "");
      table.put("", "");
      table.put("", "");
      table.put("", "com.cyteno.hellodevice.ide.vm.w");
      table.put("", "com.cyteno.hellodevice.ide.beans.n");
      table.put("", "com.cyteno.hellodevice.ide.editor.l");
      table.put("", "com.cyteno.hellodevice.ide.beans.rb");
      table.put("", "com.cyteno.hellodevice.ide.beans.vb");
      table.put("", "com.cyteno.hellodevice.ide.vm.h");
      table.put("", "com.cyteno.hellodevice.ide.beans.f");
      table.put("", "com.cyteno.hellodevice.ide.beans.g");
      table.put("", "com.cyteno.hellodevice.ide.beans.ob");
      table.put("", "com.cyteno.hellodevice.ide.editor.wf");
      table.put("", "com.cyteno.hellodevice.ide.editor.ze");
      table.put("", "com.cyteno.hellodevice.ide.editor.ye");
      table.put("", "com.cyteno.hellodevice.ide.editor.tf");
      table.put("", "com.cyteno.hellodevice.ide.editor.id");
      table.put("", "com.cyteno.hellodevice.ide.editor.lg");
      table.put("", "com.cyteno.hellodevice.ide.editor.of");
      table.put("", "com.cyteno.hellodevice.ide.editor.pf");
      table.put("", "com.cyteno.hellodevice.ide.editor.ed");
      table.put("", "com.cyteno.hellodevice.ide.editor.fd");
      table.put("", "com.cyteno.hellodevice.ide.editor.gd");
      table.put("", "com.cyteno.hellodevice.ide.beans.e");
      table.put("", "com.brabetix.runtime.b");
      table.put("", "com.cyteno.hellodevice.ide.editor.me");
      table.put("", "com.cyteno.hellodevice.ide.beans.event.c");
      table.put("", "com.cyteno.hellodevice.ide.beans.tb");
      table.put("", "com.cyteno.hellodevice.ide.vm.t");
      table.put("", "com.cyteno.hellodevice.ide.beans.ib");
      table.put("", "com.cyteno.hellodevice.ide.beans.ic");
      table.put("", "com.cyteno.hellodevice.ide.beans.uc");
      table.put("", "com.cyteno.hellodevice.ide.beans.wc");
      table.put("", "com.cyteno.hellodevice.ide.beans.x");
      table.put("", "com.cyteno.hellodevice.ide.beans.dc");
      table.put("", "com.cyteno.hellodevice.ide.beans.ec");
      table.put("", "com.cyteno.hellodevice.ide.beans.fc");
      table.put("", "com.cyteno.hellodevice.ide.editor.k");
      table.put("", "com.cyteno.hellodevice.ide.beans.b");
      table.put("", "");
      table.put("", "");
      table.put("", "");
      table.put("", "");
      table.put("", "");
      table.put("", "");
      table.put("", "");
      table.put("", "com.cyteno.hellodevice.ide.editor.x");
      table.put("", "com.cyteno.hellodevice.ide.editor.hg");
      table.put("", "com.cyteno.hellodevice.ide.editor.ne");
      table.put("", "com.cyteno.hellodevice.ide.editor.ig");
      table.put("", "com.cyteno.hellodevice.ide.editor.gg");
      table.put("", "com.cyteno.hellodevice.ide.editor.ve");
      table.put("", "com.cyteno.hellodevice.ide.beans.mb");
      table.put("", "com.cyteno.hellodevice.ide.vm.q");
      table.put("", "com.cyteno.hellodevice.ide.beans.sb");
      table.put("", "com.cyteno.hellodevice.ide.vm.r");
      table.put("", "com.cyteno.hellodevice.ide.beans.gd");
      table.put("", "com.cyteno.hellodevice.ide.beans.qb");
      table.put("", "com.cyteno.hellodevice.ide.editor.dd");
      table.put("", "com.cyteno.hellodevice.ide.beans.ld");
      table.put("", "");
      table.put("", "com.cyteno.hellodevice.ide.vm.x");
      table.put("", "com.cyteno.hellodevice.ide.vm.c");
      table.put("", "com.cyteno.hellodevice.ide.editor.db");
      table.put("", "com.cyteno.hellodevice.ide.editor.fg");
      table.put("", "com.cyteno.hellodevice.ide.editor.ef");
      // Until this assignment runs, _myTable is null, but static initialization finishes before
      // any static method of the class can run, so callers never see the null or a partly filled
      // table.
      _myTable = table;
   }

   // Shifts each 7-bit character above 0x0b to turn a name into its table key.
   private static final String restoreKey(String name) {
      // toCharArray returns a fresh array, so changing chars below leaves the caller's string
      // untouched.
      char[] chars = name.toCharArray();
      int index = chars.length - 1;

      // Each character is changed on its own, so walking from the end to the start gives the same
      // result as walking forward.
      while(index >= 0) {
         char ch = chars[index];
         // (ch | 127) == 127 holds only when no bit above the low seven is set, that is ch <= 127;
         // together with ch > 11 this limits the change to codes 12..127, and control codes 0..11
         // and anything above 127 pass through unchanged.
         if(ch > 11 && (ch | 127) == 127) {
            // The addition binds tighter than &, so this is (ch + 11) & 127. For example 'a' (97)
            // becomes 108 'l', '.' (46) becomes 57 '9', and 'z' (122) becomes 133 & 127 = 5, so
            // codes 117..127 wrap round to 0..10 and a dotted name such as "a.b" comes out as
            // "l9m".
            chars[index] = (char)(ch + 11 & 127);
         }

         --index;
      }

      return new String(chars);
   }

   /**
    * Returns the bean that Beans.instantiate makes for beanName, or, if that fails for any reason,
    * the bean made from the table's replacement name; a failure of that second attempt propagates
    * to the caller as it is.
    */
   public static Object instantiateBean(ClassLoader loader, String beanName) throws ClassNotFoundException, IOException {
      try {
         // The name as given always gets the first try, so the table only matters when this lookup
         // throws.
         return Beans.instantiate(loader, beanName);
      } catch (Throwable error) {
         // Every Throwable is caught here, errors as well as exceptions, so a failure of any kind
         // leads to the table lookup; if beanName is null and the first attempt has failed,
         // restoreKey throws NullPointerException at this point.
         String mappedName = (String)_myTable.get(restoreKey(beanName));
         if(mappedName != null) {
            // Only a null from the table counts as a miss; any stored string, whatever its
            // content, is tried as the new bean name.
            return Beans.instantiate(loader, mappedName);
         } else if(error instanceof ClassNotFoundException) {
            throw (ClassNotFoundException)error;
         } else if(error instanceof IOException) {
            throw (IOException)error;
         } else {
            // Any other throwable, such as a RuntimeException or an Error from the first attempt,
            // surfaces as an IOException with no message, which keeps the method inside its throws
            // clause.
            throw new IOException();
         }
      }
   }

   /**
    * Returns a stream for resourceName looked up relative to owner, or, when that finds nothing, a
    * stream for the resource located through the table's replacement for the resource's dotted
    * name; it returns null when resourceName is null, when no mapping exists, or when both mapped
    * paths fail.
    */
   public static InputStream getResourceStream(Class owner, String resourceName) {
      if(resourceName == null) {
         return null;
      } else {
         // The direct lookup comes first, so the table is consulted only when this returns null,
         // and any stream found here is returned unchanged at the end.
         InputStream stream = owner.getResourceAsStream(resourceName);
         if(stream == null) {
            String extension = "";
            String emptyPath = "";
            String emptyName = "";
            String emptySuffix = "";
            StringBuffer qualifiedName = new StringBuffer();
            // Code 47 is '/', which marks an absolute name: the slash is dropped and no package
            // prefix is added. Any other name is relative to owner's package, taken as the text of
            // owner's class name before its last '.' (code 46).
            if(resourceName.charAt(0) == 47) {
               resourceName = resourceName.substring(1, resourceName.length());
            } else {
               String ownerName = owner.getName();
               qualifiedName.append(ownerName.substring(0, ownerName.lastIndexOf(46)));
            }

            // The last '.' splits off the extension; everything from that dot to the end, dot
            // included, becomes the extension, and every part before it feeds the dotted key.
            int extensionIndex = resourceName.lastIndexOf(46);
            // A separating dot is added only after a package prefix, so an absolute name does not
            // start with a dot.
            if(qualifiedName.length() > 0) {
               qualifiedName.append('.');
            }

            String baseName;
            if(extensionIndex != -1) {
               // Both '/' and '\' become '.', so a path is keyed like a class name. For example,
               // owner p.q.Owner with "img/icon.png" builds the key source "p.q.img.icon" and
               // keeps ".png" as the extension.
               baseName = resourceName.substring(0, extensionIndex).replace('/', '.').replace('\\', '.');
               qualifiedName.append(baseName);
               extension = resourceName.substring(extensionIndex, resourceName.length());
            } else {
               // A name with no dot at all has an empty extension and is used whole, again with
               // separators turned into dots.
               baseName = resourceName.replace('/', '.').replace('\\', '.');
               qualifiedName.append(baseName);
            }

            // baseName is cut down to its last dotted segment, so "img.icon" becomes "icon"; this
            // short name is placed in the mapped directory below.
            int lastDot = baseName.lastIndexOf(46);
            if(lastDot != -1) {
               baseName = baseName.substring(lastDot + 1, baseName.length());
            }

            // The key is built from the full dotted name, prefix included, so the same file
            // reached through a different owner package gives a different key.
            String mappedName = (String)_myTable.get(restoreKey(qualifiedName.toString()));
            if(mappedName != null) {
               StringBuffer pathBuffer = new StringBuffer();
               pathBuffer.append('/');
               // For ".class" the whole replacement name becomes the path, so "x.y.Z" gives
               // "/x/y/Z.class" and the original file name is not used.
               if(extension.equals(".class")) {
                  pathBuffer.append(mappedName.replace('.', '/'));
               } else {
                  // For any other extension only the replacement's package part becomes the
                  // directory and the original short name is kept, so "x.y.Z" with icon and ".png"
                  // gives "/x/y/icon.png"; a replacement with no dot gives "/icon.png".
                  int mappedDot = mappedName.lastIndexOf(46);
                  if(mappedDot != -1) {
                     pathBuffer.append(mappedName.substring(0, mappedDot).replace('.', '/'));
                     pathBuffer.append('/');
                     pathBuffer.append(baseName);
                  } else {
                     pathBuffer.append(baseName);
                  }
               }

               // Every mapped path ends with the original extension, which is empty when the
               // resource name had no dot.
               pathBuffer.append(extension);
               String mappedPath = pathBuffer.toString();
               // The leading slash makes this lookup absolute, so owner's own package plays no
               // part in where the mapped resource is found.
               InputStream mappedStream = owner.getResourceAsStream(mappedPath);
               if(mappedStream != null) {
                  return mappedStream;
               }

               // Retry with backslash separators.
               String backslashPath = mappedPath.substring(1, mappedPath.length()).replace('/', '\\');
               // The second attempt turns "/x/y/icon.png" into "/x\y\icon.png"; whatever it
               // returns, null included, is the method's result, and the first path is not tried
               // again.
               return owner.getResourceAsStream("/" + backslashPath);
            }
         }

         // Reached when the direct lookup succeeded or when no mapping was found; in the latter
         // case stream is null.
         return stream;
      }
   }

   /**
    * Loads className through Class.forName, which uses the class loader that defined this class,
    * and falls back to the table's replacement name when that throws ClassNotFoundException.
    */
   public static Class loadClass(String className) throws ClassNotFoundException {
      try {
         // Unlike instantiateBean, only ClassNotFoundException is caught here, so linkage errors
         // or initializer failures from this call reach the caller directly.
         return Class.forName(className);
      } catch (ClassNotFoundException error) {
         String mappedName = (String)_myTable.get(restoreKey(className));
         if(mappedName != null) {
            // If the replacement cannot be found either, that second ClassNotFoundException
            // propagates and the first one is dropped.
            return Class.forName(mappedName);
         } else {
            // With no mapping the original exception is rethrown, keeping its message and stack
            // trace for the caller.
            throw error;
         }
      }
   }
}
