/*
 * Carries a code, a message and an arbitrary data payload for an ability response.
 */
package com.velvara.ability;

public class AbilityResult
{
  // Field names are the JSON keys written by Gson.
  private String b;
  /**
   * Stays at this default until setCode is called, including when the object is built through the
   * data constructor.
   */
  private String a = "DT_UNDEFINED";
  private Object c;
  
  public AbilityResult() {}
  
  public void setData(Object data) { this.c = data; }
  


  public void setCode(String code)
  {
    this.a = code;
  }
  
  public String getCode() {
    return this.a;
  }
  
  public String getMessage() {
    return this.b;
  }
  
  public Object getData() {
    return this.c;
  }
  
  public AbilityResult(Object data) {
    this.c = data;
  }
  
  public void setMessage(String message) {
    this.b = message;
  }
}
