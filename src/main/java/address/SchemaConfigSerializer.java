/*
 * Reads and writes a NameExamples as isNumeric, examples and nameType at indices 0, 1 and 2. When
 * the encoder does not ask for defaults, serialize leaves out isNumeric and examples if they hold
 * their usual values, and it always writes nameType. deserialize reads elements by index until the
 * end marker and passes a bitmask of what it saw to the NameExamples constructor.
 * FieldConfigSerializer uses this class for the schema element of a SchemaField.
 */
package address;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SchemaConfigSerializer implements GeneratedSerializer
{
   public static final SchemaConfigSerializer INSTANCE;
   public static final PluginGeneratedSerialDescriptor descriptor;

   static
   {
      INSTANCE = new SchemaConfigSerializer();
      // isNumeric and examples are marked optional; nameType is not.
      final PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("is.i", INSTANCE, 3);
      serialDesc.addElement("isNumeric", true);
      serialDesc.addElement("examples", true);
      serialDesc.addElement("nameType", false);
      descriptor = serialDesc;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return new KSerializer[0];
   }

   @Override
   public final void serialize(final Encoder encoder, final Object value) {
      final NameExamples self = (NameExamples)value;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(self, "value");
      final SerialDescriptor serialDesc = descriptor;
      final CompositeEncoder output = encoder.beginStructure(serialDesc);
      // A false isNumeric is left out unless the encoder asks for defaults, so by default only
      // true is written.
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.isNumeric) {
         ((AbstractEncoder)output).encodeBooleanElement(serialDesc, 0, self.isNumeric);
      }

      final boolean encodeDefaults = output.shouldEncodeElementDefault(serialDesc, 1);
      final KSerializer[] serializers = NameExamples.serializers;
      // The comparison is with a fresh empty ArrayList, which by list equality matches any empty
      // list: examples [] is skipped, while ["a"] is written.
      if (encodeDefaults || !Intrinsics.areEqual(self.examples, new ArrayList<>())) {
         final KSerializer examplesSerializer = serializers[1];
         ((AbstractEncoder)output).encodeSerializableElement(serialDesc, 1, examplesSerializer, self.examples);
      }

      final KSerializer nameTypeSerializer = serializers[2];
      ((AbstractEncoder)output).encodeSerializableElement(serialDesc, 2, nameTypeSerializer, self.nameType);
      output.endStructure(serialDesc);
   }

   @Override
   public final KSerializer[] childSerializers() {
      final KSerializer[] serializers = NameExamples.serializers;
      // Unlike the SchemaField serializer, none of these is wrapped as nullable; the order follows
      // the descriptor indices.
      return new KSerializer[]{BooleanSerializer.INSTANCE, serializers[1], serializers[2]};
   }

   @Override
   public final Object deserialize(final Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      final SerialDescriptor serialDesc = descriptor;
      final CompositeDecoder input = decoder.beginStructure(serialDesc);
      final KSerializer[] serializers = NameExamples.serializers;
      input.decodeSequentially();

      ArrayList examples = null;
      NameFormat nameType = null;
      int seenFields = 0;
      // isNumeric starts false, so input without that element decodes it as false.
      boolean isNumeric = false;
      boolean reading = true;
      while (reading) {
         // Elements may come in any order, and -1 ends the loop.
         final int index = input.decodeElementIndex(serialDesc);
         switch (index) {
         case -1:
            reading = false;
            break;
         case 0:
            isNumeric = input.decodeBooleanElement(serialDesc, 0);
            seenFields |= 1;
            break;
         case 1:
            examples = input.decodeSerializableElement(serialDesc, 1, serializers[1], examples);
            seenFields |= 2;
            break;
         case 2:
            nameType = input.decodeSerializableElement(serialDesc, 2, serializers[2], nameType);
            // seenFields bits are 1 for isNumeric, 2 for examples and 4 for nameType, so input
            // with only nameType gives 4.
            seenFields |= 4;
            break;
         default:
            // Any index outside 0 to 2 fails the decode.
            throw new UnknownFieldException(index);
         }
      }

      input.endStructure(serialDesc);
      // examples stays null when absent and is passed along with seenFields.
      return new NameExamples(seenFields, isNumeric, examples, nameType, null);
   }
}
