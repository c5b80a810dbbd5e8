/*
 * Sends every input record as one ReadPropertyMultiple request and expands the reply into output
 * records. sendRequest turns each record into a ReadAccessSpecification and sends one request for
 * the whole batch. execute then takes the single acknowledgement and converts each
 * ReadAccessResult into a record. Because the batch is one request, a failure is reported once for
 * the whole input, not per record.
 */
package com.renretec.linkserver.plugin.device.bacnet.functions;

import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.service.acknowledgement.AcknowledgementService;
import com.serotonin.bacnet4j.service.acknowledgement.ReadPropertyMultipleAck;
import com.serotonin.bacnet4j.service.confirmed.ConfirmedRequestService;
import com.serotonin.bacnet4j.service.confirmed.ReadPropertyMultipleRequest;
import com.serotonin.bacnet4j.type.constructed.ReadAccessResult;
import com.serotonin.bacnet4j.type.constructed.ReadAccessSpecification;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;
import com.renretec.aggregate.common.AggreGateException;
import com.renretec.aggregate.common.context.ContextException;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.TableFormat;
import com.renretec.aggregate.common.device.DeviceContext;
import com.renretec.aggregate.common.device.DisconnectionException;
import com.renretec.linkserver.plugin.device.bacnet.BacnetDeviceDriver;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCReadAccessResult;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCReadAccessSpecification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ReadPropertyMultiple extends DriverFunction {

  /**
   * Cloned so that resetting the allowed-record limits leaves the converter's shared format
   * unchanged, letting one table hold many specifications or results.
   */
  public static final TableFormat INPUT_FORMAT = FCReadAccessSpecification.FORMAT.clone().resetAllowedRecords();
  public static final TableFormat OUTPUT_FORMAT = FCReadAccessResult.FORMAT.clone().resetAllowedRecords();

  @Override
  public TableFormat getInputFormat() {
    return INPUT_FORMAT;
  }

  @Override
  public TableFormat getOutputFormat() {
    return OUTPUT_FORMAT;
  }

  @Override
  public int getServiceIndex() {
    // The BACnet confirmed service type ID of this request.
    return ReadPropertyMultipleRequest.TYPE_ID;
  }

  // All records are sent as one request in sendRequest, so no per-record request is built
  @Override
  protected ConfirmedRequestService createRequest(DataRecord parameters) {
    return null;
  }

  @Override
  public String getName() {
    return "readPropertyMultiple";
  }

  @Override
  public DataTable execute(DeviceContext deviceContext, DataTable inputParameters) throws ContextException {
    try {
      List<AcknowledgementService> acknowledgements = sendRequest(inputParameters, (BacnetDeviceDriver) deviceContext.getDriver());
      DataTable outputParameters = new DataTable(getOutputFormat());
      // sendRequest returns exactly one acknowledgement, so index 0 is the whole reply.
      AcknowledgementService acknowledgementService = acknowledgements.get(0);
      // Any other reply, including null, yields an empty output table.
      if (acknowledgementService instanceof ReadPropertyMultipleAck) {
        SequenceOf<ReadAccessResult> readAccessResults = ((ReadPropertyMultipleAck) acknowledgementService).getListOfReadAccessResults();
        for (ReadAccessResult readAccessResult : readAccessResults) {
          // The converter returns a table for one result; rec() takes its record so all results go
          // into one table.
          outputParameters.addRecord(FCReadAccessResult.INSTANCE.toTable(readAccessResult).rec());
        }
      }
      return outputParameters;

    } catch (AggreGateException e) {
      throw new ContextException(e.getMessage(), e, e.getDetails());
    } catch (Exception e) {
      // Unlike the base class, the message is passed along with the cause.
      throw new ContextException(e.getMessage(), e);
    }
  }

  @Override
  protected List<AcknowledgementService> sendRequest(DataTable parameters, BacnetDeviceDriver driver) throws FunctionsException, DisconnectionException {
    try {
      List<ReadAccessSpecification> specifications = new ArrayList<ReadAccessSpecification>();
      for (DataRecord requestParameter : parameters) {
        // wrap gives the converter each record as the DataTable it takes.
        specifications.add(FCReadAccessSpecification.INSTANCE.toBean(requestParameter.wrap()));
      }

      // The list is passed as a single vararg, so the log shows its toString inside one pair of
      // quotes.
      logFunctionCall(specifications);
      ReadPropertyMultipleRequest readPropertyMultipleRequest = new ReadPropertyMultipleRequest(new SequenceOf<ReadAccessSpecification>(specifications));
      // Arrays.asList of one acknowledgement gives a fixed-size, one-element list.
      return Arrays.asList(driver.getLocalDevice().send(driver.getRemoteDevice(), readPropertyMultipleRequest));
    } catch (BACnetException e) {
      DriverFunction.LOGGER.error(e.getMessage(), e);
      HashMap<DataRecord, Throwable> exceptionHashMap = new HashMap<DataRecord, Throwable>();
      // A single entry covers the whole batch, built from INPUT_FORMAT and the full parameter
      // table, because one request carried all records.
      exceptionHashMap.put(new DataRecord(INPUT_FORMAT, parameters), e);
      throw new FunctionsException(exceptionHashMap);
    }

  }
}
