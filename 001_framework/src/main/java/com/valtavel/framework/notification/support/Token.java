/*
 * Holds one piece of split message text: literal text, or a tag to be replaced.
 */
package com.valtavel.framework.notification.support;

class Token {
  String value;
  boolean tag;

  public Token(String value, boolean tag){
    this.value = value;
    this.tag = tag;
  }

  public String valueOf(String tagValue){
    if(tag) return tagValue;
    else return value;
  }

}
