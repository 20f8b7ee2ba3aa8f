package com.calbelor.api.proto;

import com.google.protobuf.ByteString;

public interface FavoritesCreateRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:FavoritesCreateRequest)
    com.google.protobuf.MessageLiteOrBuilder {

  String getSource();

  ByteString getSourceBytes();

  String getApplication();

  ByteString getApplicationBytes();

  /**
   * No has* check exists, so an unset hotel id reads as 0 and cannot be told from an id of 0.
   */
  int getHotelId();

  String getLocale();

  ByteString getLocaleBytes();
}
