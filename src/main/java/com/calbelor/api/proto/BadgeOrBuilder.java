/*
 * Read view of a badge message: label, colour, type and order as BadgeMapper reads them, plus a
 * repeated visible_with string list.
 */
package com.calbelor.api.proto;

import java.util.List;

public interface BadgeOrBuilder extends
    // @@protoc_insertion_point(interface_extends:Badge)
    com.google.protobuf.MessageLiteOrBuilder {

  String getLabel();

  com.google.protobuf.ByteString getLabelBytes();

  String getColor();

  com.google.protobuf.ByteString getColorBytes();

  String getType();

  com.google.protobuf.ByteString getTypeBytes();

  /**
   * Deprecated in the proto; BadgeMapper takes showOnSearchCard as its own argument and never
   * reads this getter.
   */
  @Deprecated
  boolean getShowOnSearchCard();

  @Deprecated
  boolean hasConfig();

  @Deprecated
  BadgeSettings getConfig();

  int getOrder();

  List<String> getVisibleWithList();

  int getVisibleWithCount();

  String getVisibleWith(int index);

  com.google.protobuf.ByteString getVisibleWithBytes(int index);
}
