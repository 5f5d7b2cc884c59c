/*
 * Declares an interface of two methods that each return a String.
 */
package com.bytedance.applog;

public interface else_
{
    String do__4();
    
    String if__3();
}
