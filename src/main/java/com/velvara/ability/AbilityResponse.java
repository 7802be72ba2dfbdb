/*
 * Holds an HTTP-style status code and an optional result for an ability call, and toString
 * serializes it to JSON. The static factories produce error responses whose result stays null,
 * while successful responses are filled in through the setters.
 */
package com.velvara.ability;

import com.google.gson.Gson;

public class AbilityResponse
{
  // Field names are the JSON keys written by Gson.
  private int a;
  /**
   * Null unless setResult is called.
   */
  private AbilityResult b;
  
  public static AbilityResponse badRequest()
  {
    AbilityResponse response = new AbilityResponse();
    response.a = 400;
    return response;
  }
  
  public static AbilityResponse notImplemented() {
    AbilityResponse response = new AbilityResponse();
    response.a = 501;
    return response;
  }
  
  public static AbilityResponse notFound() {
    AbilityResponse response = new AbilityResponse();
    response.a = 404;
    return response;
  }
  
  public static AbilityResponse badGateway() {
    AbilityResponse response = new AbilityResponse();
    response.a = 502;
    return response;
  }
  
  public int getStatusCode() {
    return this.a;
  }
  
  public AbilityResult getResult() {
    return this.b;
  }
  
  public String toString() {
    // A new Gson instance is made on each call, and under Gson's default settings a null result is
    // left out of the output.
    return new Gson().toJson(this);
  }
  
  public void setStatusCode(int statusCode) {
    this.a = statusCode;
  }
  
  public void setResult(AbilityResult result) {
    this.b = result;
  }
}
