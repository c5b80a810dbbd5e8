/*
 * Base for named BACnet device functions. In execute, sendRequest sends one confirmed request per
 * input record, and each non-null acknowledgement becomes an output record through ackToRecord.
 * Subclasses supply the name, service index and createRequest, and may override the formats,
 * ackToRecord, execute or sendRequest. All failures reach the caller as ContextException.
 */
package com.renretec.linkserver.plugin.device.bacnet.functions;

import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.service.acknowledgement.AcknowledgementService;
import com.serotonin.bacnet4j.service.confirmed.ConfirmedRequestService;
import com.renretec.aggregate.common.AggreGateException;
import com.renretec.aggregate.common.context.ContextException;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.TableFormat;
import com.renretec.aggregate.common.device.DeviceContext;
import com.renretec.aggregate.common.device.DisconnectionException;
import com.renretec.linkserver.plugin.device.bacnet.BacnetDeviceDriver;
import com.renretec.linkserver.plugin.device.bacnet.BacnetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public abstract class DriverFunction {

  public static final Logger LOGGER = Logger.getLogger("ag.device.bacnet");

  public abstract String getName();

  public abstract int getServiceIndex();

  protected abstract ConfirmedRequestService createRequest(DataRecord parameters) throws FunctionsException;

  public TableFormat getInputFormat() {
    return TableFormat.EMPTY_FORMAT;
  }

  public TableFormat getOutputFormat() {
    return TableFormat.EMPTY_FORMAT;
  }

  public String getDescr() {
    return BacnetUtils.toDescription(getName());
  }

  public DataTable execute(DeviceContext deviceContext, DataTable inputParameters) throws ContextException {
    try {
      DataTable outputParameters = new DataTable(getOutputFormat());
      List<AcknowledgementService> acknowledgements = sendRequest(inputParameters, (BacnetDeviceDriver) deviceContext.getDriver());
      // A null output format makes execute return null, not a table.
      if (getOutputFormat() != null) {
        for (AcknowledgementService ack : acknowledgements) {
          // Null acknowledgements add no record, so the output may have fewer records than the
          // input.
          if (ack != null) {
            outputParameters.addRecord(ackToRecord(ack));
          }
        }
        return outputParameters;
      } else {
        return null;
      }

    } catch (AggreGateException e) {
      // AggreGateException and its subtypes keep their message and details; any other exception is
      // wrapped whole.
      throw new ContextException(e.getMessage(), e, e.getDetails());
    } catch (Exception e) {
      throw new ContextException(e);
    }
  }

  /**
   * Each record is sent on its own. A BACnetException is logged and stored under its record, and
   * the loop goes on, so all records are tried. If any fail, the successful results are dropped
   * and one FunctionsException holding every failure is thrown. For example, with three records
   * where the second fails, the first and third are still sent, and the exception holds one entry.
   * Exceptions from createRequest sit outside the try and stop the loop at once.
   */
  protected List<AcknowledgementService> sendRequest(DataTable parameters, BacnetDeviceDriver driver) throws FunctionsException, DisconnectionException {

    Map<DataRecord, Throwable> failedParameters = new HashMap<DataRecord, Throwable>();
    List<AcknowledgementService> results = new ArrayList<AcknowledgementService>();

    for (DataRecord requestParameters : parameters) {

      ConfirmedRequestService request = createRequest(requestParameters);
      try {
        results.add(driver.getLocalDevice().send(driver.getRemoteDevice(), request));
      } catch (BACnetException e) {
        DriverFunction.LOGGER.error(e.getMessage(), e);
        failedParameters.put(requestParameters, e);
      }
    }

    if (failedParameters.isEmpty()) {
      return results;
    }

    throw new FunctionsException(failedParameters);
  }

  /**
   * The default ignores the acknowledgement and returns an empty record of the output format.
   */
  protected DataRecord ackToRecord(AcknowledgementService acknowledgementService) {
    return new DataRecord(getOutputFormat());
  }

  /**
   * The message is built only when debug logging is on. Arguments "a" and "b" give: Execute
   * function: '<descr>' with parameters: 'a', 'b'.
   */
  protected void logFunctionCall(Object... parameters) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(new StringBuilder("Execute function: '").append(getDescr()).append("' with parameters: '").append(StringUtils.join(parameters, "', '")).append("'").toString());
    }
  }

}
