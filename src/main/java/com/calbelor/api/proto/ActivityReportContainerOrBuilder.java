/*
 * Read view of a container holding at most one activity report; AccountReportMapper checks
 * hasActivityReport() first.
 */
package com.calbelor.api.proto;

import com.google.protobuf.ByteString;

public interface ActivityReportContainerOrBuilder extends
    // @@protoc_insertion_point(interface_extends:ActivityReportContainer)
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasActivityReport();

  ActivityReport getActivityReport();
}
