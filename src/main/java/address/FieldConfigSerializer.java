/*
 * Reads and writes a SchemaField as a three-element structure: type, required and schema, at
 * indices 0, 1 and 2. serialize writes them in that order. deserialize reads elements by index
 * until the decoder reports the end, then builds the SchemaField along with a bitmask of the
 * elements it saw. Element serializers come from SchemaField.childSerializers and
 * SchemaConfigSerializer, and the index order in descriptor, childSerializers, serialize and
 * deserialize must stay the same.
 */
package address;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class FieldConfigSerializer implements GeneratedSerializer
{
   public static final FieldConfigSerializer INSTANCE;
   public static final PluginGeneratedSerialDescriptor descriptor;

   static
   {
      INSTANCE = new FieldConfigSerializer();
      // Of the three elements, only schema is marked optional; type and required are marked as not
      // optional in the descriptor.
      final PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("is.f", INSTANCE, 3);
      serialDesc.addElement("type", false);
      serialDesc.addElement("required", false);
      serialDesc.addElement("schema", true);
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
      final SchemaField self = (SchemaField)value;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(self, "value");
      final SerialDescriptor serialDesc = descriptor;
      final CompositeEncoder output = encoder.beginStructure(serialDesc);
      // type goes through the nullable element call, so a null type is written as null.
      output.encodeNullableSerializableElement(serialDesc, 0, SchemaField.childSerializers[0], self.type);
      ((AbstractEncoder)output).encodeBooleanElement(serialDesc, 1, self.required);
      final boolean encodeDefaults = output.shouldEncodeElementDefault(serialDesc, 2);
      final NameExamples schema = self.schema;
      // A null schema is left out unless the encoder asks for defaults.
      if (encodeDefaults || schema != null) {
         output.encodeNullableSerializableElement(serialDesc, 2, SchemaConfigSerializer.INSTANCE, schema);
      }

      output.endStructure(serialDesc);
   }

   @Override
   public final KSerializer[] childSerializers() {
      // type and schema are wrapped as nullable to match the nullable element calls; the array
      // order is the element index order.
      return new KSerializer[]{BuiltinSerializersKt.getNullable(SchemaField.childSerializers[0]), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(SchemaConfigSerializer.INSTANCE)};
   }

   @Override
   public final Object deserialize(final Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      final SerialDescriptor serialDesc = descriptor;
      final CompositeDecoder input = decoder.beginStructure(serialDesc);
      final KSerializer[] serializers = SchemaField.childSerializers;
      input.decodeSequentially();

      AddressFieldType type = null;
      NameExamples schema = null;
      int seenFields = 0;
      boolean required = false;
      boolean reading = true;
      // Elements may arrive in any order; -1 marks the end of the structure.
      while (reading) {
         final int index = input.decodeElementIndex(serialDesc);
         switch (index) {
         case -1:
            reading = false;
            break;
         case 0:
            // A repeated element is decoded again, with the earlier value given as its previous
            // value.
            type = input.decodeNullableSerializableElement(serialDesc, 0, serializers[0], type);
            // seenFields bits are 1 for type, 2 for required and 4 for schema, so input with type
            // and required but no schema gives 3.
            seenFields |= 1;
            break;
         case 1:
            required = input.decodeBooleanElement(serialDesc, 1);
            seenFields |= 2;
            break;
         case 2:
            schema = input.decodeNullableSerializableElement(serialDesc, 2, SchemaConfigSerializer.INSTANCE, schema);
            seenFields |= 4;
            break;
         default:
            // Any index outside 0 to 2 fails the whole decode.
            throw new UnknownFieldException(index);
         }
      }

      input.endStructure(serialDesc);
      // Unseen elements keep their starting values (null, false and null) and are passed together
      // with seenFields, which records which of them were decoded.
      return new SchemaField(seenFields, type, required, schema, null);
   }
}
