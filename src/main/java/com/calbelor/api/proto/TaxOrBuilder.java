/*
 * Read view of one tax: description and currency text, a float amount and an excluded flag.
 */
package com.calbelor.api.proto;

import com.google.protobuf.ByteString;

public interface TaxOrBuilder extends
    // @@protoc_insertion_point(interface_extends:Tax)
    com.google.protobuf.MessageLiteOrBuilder {

  String getDescription();

  ByteString getDescriptionBytes();

  String getCurrency();

  ByteString getCurrencyBytes();

  /**
   * Held as a float, so amounts carry binary rounding.
   */
  float getAmount();

  boolean getExcluded();
}
