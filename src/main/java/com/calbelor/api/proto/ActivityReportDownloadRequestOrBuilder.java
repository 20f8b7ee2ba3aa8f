/*
 * Read view of a report-download request: source, application and file id, each as a String and as
 * its UTF-8 ByteString.
 */
package com.calbelor.api.proto;

import com.google.protobuf.ByteString;

public interface ActivityReportDownloadRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:ActivityReportDownloadRequest)
    com.google.protobuf.MessageLiteOrBuilder {

  String getSource();

  ByteString getSourceBytes();

  String getApplication();

  ByteString getApplicationBytes();

  String getFileId();

  ByteString getFileIdBytes();
}
