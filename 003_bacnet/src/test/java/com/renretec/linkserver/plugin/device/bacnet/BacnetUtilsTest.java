/*
 * Checks the BACnet converters of BacnetUtils. Each sample must turn into a table and back into an
 * equal value through the converter findConverter picks for its class, and the samples must reach
 * every converter in CONVERTERS. The other tests check that an error class gets no format, that a
 * class no converter takes is refused, and what the two property-identifier formats list.
 */
package com.renretec.linkserver.plugin.device.bacnet;

import static org.junit.Assert.*;

import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.TableFormat;
import com.renretec.linkserver.plugin.device.bacnet.converting.*;
import com.serotonin.bacnet4j.Network;
import com.serotonin.bacnet4j.type.AmbiguousValue;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.constructed.*;
import com.serotonin.bacnet4j.type.enumerated.*;
import com.serotonin.bacnet4j.type.error.BaseError;
import com.serotonin.bacnet4j.type.eventParameter.EventParameter;
import com.serotonin.bacnet4j.type.notificationParameters.NotificationParameters;
import com.serotonin.bacnet4j.type.primitive.*;
import com.serotonin.bacnet4j.type.primitive.Boolean;

import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import org.ixrotor.bacnet4j.util.ByteQueue;
import org.junit.Test;

/**
 * Raw types, since the converters are held as DriverFormatConverter without a value type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BacnetUtilsTest {
    // Converters initialize through BacnetUtils, as in the driver: one's format may need another's.
    private static final List<DriverFormatConverter> CONVERTERS = BacnetUtils.CONVERTERS;

    // Turns hex text into the ByteQueue read by the decoding constructors and factories of the
    // samples.
    private static ByteQueue q(String hex) {
        return new ByteQueue(HexFormat.of().parseHex(hex));
    }

    @Test
    public void everyConverterGivesBackTheValueOfItsTable() throws Exception {
        // Parts reused below: one object, one property and one unsigned value feed several
        // constructors.
        ObjectIdentifier ai = new ObjectIdentifier(ObjectType.analogInput, 3);
        PropertyIdentifier pv = PropertyIdentifier.presentValue;
        UnsignedInteger one = new UnsignedInteger(1);
        Address address = new Address(new Network(0, "127.0.0.1"), new byte[]{127, 0, 0, 2}, 47808);
        Date date = new Date(2024, 12, 24, 2);
        DateTime dateTime = new DateTime(date, new Time(18, 30, 0, 0));
        // [0] a timestamp, [1] a log datum
        String log = "0ea47c0c1802b4121e00000f1e09001f";
        ActionCommand command = new ActionCommand(ai, ai, pv, null, new Real(1), one, one, new Boolean(false),
                new Boolean(true));
        // The list holds one sample per converter, as the checks after the loop require, so a new
        // converter needs a new sample here.
        List<Encodable> samples = List.of(new StatusFlags(true, false, true, false), BinaryPV.active,
                new TimeStamp(one), new Unsigned32(4000000000L), new CharacterString("Hall"), ai, dateTime.getTime(),
                date, dateTime, new Boolean(true), new Real(21.5f), new CalendarEntry(q("0c7c0c1802")),
                new DateRange(date, date), new WeekNDay(12, 255, 7), command, new ActionList(new SequenceOf<>(command)),
                new VtSession(one, one, address), new AmbiguousValue(q("2105")), new SignedInteger(-40),
                new DeviceObjectPropertyReference(ai, pv, one, ai), new ShedLevel(q("0964")),
                new SessionKey(new OctetString(new byte[8]), address), new Recipient(q("0c02000007")),
                new AddressBinding(ai, address), new CovSubscription(q("0e0c020000070f1e0c0000000319551f2901390a")),
                new ObjectPropertyReference(ai, pv, null), new PropertyReference(pv, one),
                new ReadAccessSpecification(ai, new SequenceOf<>(new PropertyReference(PropertyIdentifier.all),
                        new PropertyReference(pv))),
                new Destination(q("8201feb400000000b4173b3b630c020000072101118205e0")),
                new DailySchedule(q("0eb4080000004441a000000f")), new DeviceObjectReference(null, ai),
                new ClientCov(q("00")), new SetpointReference(q("0e0c0080000119551f")), new Scale(q("0c3f800000")),
                new Prescale(one, new UnsignedInteger(100)),
                new AccumulatorRecord(dateTime, one, one, AccumulatorRecord.AccumulatorStatus.starting),
                new ReadAccessResult(ai, new SequenceOf<>(new ReadAccessResult.Result(pv, null, new Real(2)))),
                new SpecialEvent(q("1c018000002eb4080000004441a000002f3910")), new LogRecord(q(log + "2a0400")),
                new EventLogRecord(q(log)), new LogMultipleRecord(q(log)),
                EventParameter.createEventParameter(q("2e09011e1c3f8000001f2f")), new PriorityArray(),
                // Each element reads back through its own class: a ByteQueue constructor, the
                // factories of BaseError, NotificationParameters and EventParameter, or raw bytes.
                new SequenceOf<>(ai, new BaseError((byte) 12,
                        new BACnetError(ErrorClass.object, ErrorCode.unknownObject)),
                        NotificationParameters.createNotificationParameters(q("2e0c0000000119552f")),
                        EventParameter.createEventParameter(q("5e09011c000000002c42c800003c3f8000005f")),
                        new AmbiguousValue(q("2105"))));
        HashSet<DriverFormatConverter> reached = new HashSet<>();
        for (Encodable value : samples) {
            DriverFormatConverter converter = BacnetUtils.findConverter(value.getClass());
            TableFormat format = converter.formatFor(value.getClass(), "value", "Value");
            // toTable must return a table on the very format object given, not an equal copy,
            // which assertSame checks, and toBean must then give a value equal to the sample.
            DataTable table = converter.toTable(value, format);
            assertSame(format, table.getFormat());
            assertEquals(value, converter.toBean(table));
            reached.add(converter);
        }
        // Equal sizes and every converter reached mean, with no converter listed twice, that each
        // sample hits a different converter: a second sample for one converter fails this size
        // check, and a converter with no sample fails the set check.
        assertEquals(samples.size(), CONVERTERS.size());
        assertEquals(new HashSet<>(CONVERTERS), reached);
    }

    @Test
    public void anErrorHasNoFormat() {
        // An error class yields null instead of a format, not an exception.
        assertNull(BacnetUtils.createTableFormatFromProperty("units", "Units", BACnetError.class));
    }

    @Test(expected = IllegalStateException.class)
    public void aClassNoConverterTakesIsRefused() {
        // No converter takes OctetString on its own, though SessionKey holds one, so the call
        // throws IllegalStateException.
        BacnetUtils.createTableFormatFromProperty("value", "Value", OctetString.class);
    }

    @Test
    public void propertyIdentifierFormatsListTheNames() {
        // Field 1's selection values map property numbers to names, e.g. 85 to presentValue in
        // both formats.
        Map all = FCEnumerated.FORMAT_PROPERTY_IDENTIFIER.getField(1).getSelectionValues();
        Map plain = FCEnumerated.FORMAT_PROPERTY_IDENTIFIER_WO_SPECIALS.getField(1).getSelectionValues();
        assertEquals("presentValue", all.get(85));
        assertEquals("presentValue", plain.get(85));
        // The specials all, required and optional are keys only in the full format.
        for (PropertyIdentifier special : List.of(PropertyIdentifier.all, PropertyIdentifier.required,
                PropertyIdentifier.optional)) {
            assertTrue(all.containsKey(special.intValue()));
            assertFalse(plain.containsKey(special.intValue()));
        }
        // The default table of the format without specials decodes to objectName.
        Encodable objectName = FCEnumerated.INSTANCE.toBean(FCEnumerated.DEF_PROPERTY_IDENTIFIER_WO_SPECIALS);
        // Equal only in the same class: PropertyIdentifier, from the hidden class name.
        assertEquals(PropertyIdentifier.objectName, objectName);
    }
}
