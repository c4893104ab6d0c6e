/*
 * Callback for a parsed result list and for the end of parsing.
 */
package com.sellalin.ucom.controller;

import java.util.List;

public interface ParseCallback {
  public void onParsed(List result);
  public void onFinished();
}
