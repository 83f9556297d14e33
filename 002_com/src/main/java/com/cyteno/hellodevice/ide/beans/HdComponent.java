package com.cyteno.hellodevice.ide.beans;

/**
 * HdComponent interface; declares no members.
 */
public interface HdComponent {
}
