/*
 * Read view of a proposal's optional features, each a message field with a has-check and a getter.
 * Bedrooms and available return UintOption, beds returns StringUintMapOption, and price type, view
 * and view sentence return StringOption. Every other feature returns BoolOption.
 */
package com.calbelor.api.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import java.util.Map;

public interface ProposalOptionsOrBuilder extends
    // @@protoc_insertion_point(interface_extends:ProposalOptions)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * Check hasBedrooms before reading. For an unset field, getBedrooms returns the type's default
   * instance, not null, so only the has-check tells an absent option from a default one.
   */
  boolean hasBedrooms();

  ProposalOptions.UintOption getBedrooms();

  boolean hasBreakfast();

  com.calbelor.api.proto.ProposalOptions.BoolOption getBreakfast();

  boolean hasCardRequired();

  com.calbelor.api.proto.ProposalOptions.BoolOption getCardRequired();

  boolean hasDeposit();

  com.calbelor.api.proto.ProposalOptions.BoolOption getDeposit();

  boolean hasFreeWifi();

  com.calbelor.api.proto.ProposalOptions.BoolOption getFreeWifi();

  boolean hasRefundable();

  com.calbelor.api.proto.ProposalOptions.BoolOption getRefundable();

  boolean hasSmoking();

  com.calbelor.api.proto.ProposalOptions.BoolOption getSmoking();

  boolean hasBeds();

  com.calbelor.api.proto.ProposalOptions.StringUintMapOption getBeds();

  boolean hasAvailable();

  com.calbelor.api.proto.ProposalOptions.UintOption getAvailable();

  boolean hasHotelWebsite();

  com.calbelor.api.proto.ProposalOptions.BoolOption getHotelWebsite();

  boolean hasPrivatePrice();

  com.calbelor.api.proto.ProposalOptions.BoolOption getPrivatePrice();

  boolean hasPenthouse();

  com.calbelor.api.proto.ProposalOptions.BoolOption getPenthouse();

  /**
   * allInclusive, halfBoard, fullBoard and ultraAllInclusive are separate flags, each with its own
   * has-check.
   */
  boolean hasAllInclusive();

  com.calbelor.api.proto.ProposalOptions.BoolOption getAllInclusive();

  /**
   * Price type, view and view sentence are the only text-valued options.
   */
  boolean hasPriceType();

  ProposalOptions.StringOption getPriceType();

  boolean hasAirConditioner();

  com.calbelor.api.proto.ProposalOptions.BoolOption getAirConditioner();

  boolean hasFan();

  com.calbelor.api.proto.ProposalOptions.BoolOption getFan();

  boolean hasBalcony();

  com.calbelor.api.proto.ProposalOptions.BoolOption getBalcony();

  boolean hasTerrace();

  com.calbelor.api.proto.ProposalOptions.BoolOption getTerrace();

  boolean hasDormitory();

  com.calbelor.api.proto.ProposalOptions.BoolOption getDormitory();

  boolean hasPrivateBathroom();

  com.calbelor.api.proto.ProposalOptions.BoolOption getPrivateBathroom();

  boolean hasView();

  ProposalOptions.StringOption getView();

  boolean hasViewSentence();

  ProposalOptions.StringOption getViewSentence();

  /**
   * withoutCardRequired and withoutDeposit are fields in their own right beside cardRequired and
   * deposit, so a proposal may set either one, both or neither of each pair.
   */
  boolean hasWithoutCardRequired();

  com.calbelor.api.proto.ProposalOptions.BoolOption getWithoutCardRequired();

  boolean hasWithoutDeposit();

  com.calbelor.api.proto.ProposalOptions.BoolOption getWithoutDeposit();

  boolean hasHalfBoard();

  com.calbelor.api.proto.ProposalOptions.BoolOption getHalfBoard();

  boolean hasFullBoard();

  com.calbelor.api.proto.ProposalOptions.BoolOption getFullBoard();

  boolean hasUltraAllInclusive();

  com.calbelor.api.proto.ProposalOptions.BoolOption getUltraAllInclusive();

  /**
   * payLater and payNow are likewise independent fields; nothing in this interface keeps them
   * exclusive.
   */
  boolean hasPayLater();

  com.calbelor.api.proto.ProposalOptions.BoolOption getPayLater();

  boolean hasPayNow();

  com.calbelor.api.proto.ProposalOptions.BoolOption getPayNow();

  boolean hasPrivatePool();

  com.calbelor.api.proto.ProposalOptions.BoolOption getPrivatePool();
}
