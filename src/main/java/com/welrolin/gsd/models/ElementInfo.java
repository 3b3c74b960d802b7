/*
 * Pairs a header with detail lines, which toString joins with a newline after each line.
 */
package com.welrolin.gsd.models;

public class ElementInfo {

  private final String[] details;
  private final String header;

  public ElementInfo(String header, String[] details) {
    this.details = details;
    this.header = header;
  }

  public String getHeader() {
    return header;
  }

  /**
   * Null details give "NA", ["a","b"] gives a\nb\n, and an empty array gives an empty string.
   */
  public String toString() {
    if (details != null) {
      StringBuilder builder = new StringBuilder();

      for (String val : details) {
        builder.append(val).append("\n");
      }

      return builder.toString();
    }
    return "NA";
  }
}
