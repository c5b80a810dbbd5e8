package com.renretec.linkserver.plugin.device.bacnet.functions;

import com.renretec.aggregate.common.AggreGateException;
import com.renretec.aggregate.common.datatable.DataRecord;

import java.util.Map;

/**
 * Tells which input records of a function failed, and why; the details list each record with its
 * cause.
 */
public class FunctionsException extends AggreGateException {

  public FunctionsException(Map<DataRecord, Throwable> failedParameters) {
    super(failedParameters.size() + " request(s) failed", failedParameters.values().iterator().next(),
            details(failedParameters));
  }

  private static String details(Map<DataRecord, Throwable> failedParameters) {
    StringBuilder details = new StringBuilder();
    for (Map.Entry<DataRecord, Throwable> failed : failedParameters.entrySet()) {
      details.append(failed.getKey()).append(": ").append(failed.getValue()).append('\n');
    }
    return details.toString();
  }
}
