/*
 * Turns a list of schema address fields into form elements for one country. It drops sorting-code
 * and dependent-locality fields and builds a labelled text or postal-code field config for each
 * remaining field that has a type. For CA and US, it replaces the administrative area with a
 * province or state lookup. It then pairs adjacent elements whose identifiers are
 * IdentifierSpec.g0 or e0 into row elements. The static initializer loads ConfigSettings through
 * ConfigLoader once, before buildFields can first run.
 */
package address;

import collections.AppointmentIdResolver;
import collections.EmptyLists;

import com.stripe.android.uicore.elements.IdentifierSpec;

import config.ConfigLoader;

import elements.AnalyticsConfig;
import elements.CanadaLookupProvider;
import elements.FieldType;
import elements.FormElement;
import elements.FormFieldConfig;
import elements.IdentifierSpecCompanion;
import elements.LookupConfig;
import elements.LookupField;
import elements.LookupFormElement;
import elements.LookupProvider;
import elements.PostalCodeFieldType;
import elements.RowController;
import elements.RowElement;
import elements.TextFieldType;
import elements.UsLookupProvider;

import input.InputTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AddressFieldBuilder {

    public static final ArrayList<FormElement> buildFields(
            String countryCode,
            List<SchemaField> $this$buildFields
    ) {
        Intrinsics.checkNotNullParameter($this$buildFields, "<this>");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");

        // Filter out SortingCode and DependentLocality
        List<SchemaField> filteredFields = new ArrayList<>();
        // Keeps the input order. Fields with a null type pass this filter and are dropped in the
        // next loop.
        for (SchemaField element : $this$buildFields) {
            AddressFieldType spec = element.type;
            if (spec != AddressFieldType.SortingCode && spec != AddressFieldType.DependentLocality) {
                filteredFields.add(element);
            }
        }

        // Map to form elements
        List<FormElement> formElements = new ArrayList<>();
        for (SchemaField field : filteredFields) {
            FormElement formElement = null;
            AddressFieldType spec = field.type;
            // A field with a null type yields no element, so nothing is added for it.
            if (spec != null) {
                NameExamples schema = field.schema;
                NameFormat nameType;
                int labelRes;
                // The schema's name type, when present, overrides the field type's label; a field
                // with no schema uses the field type's own label.
                if (schema != null && (nameType = schema.nameType) != null) {
                    labelRes = nameType.labelRes;
                } else {
                    labelRes = spec.labelRes;
                }

                int maxLen = spec.maxLength();

                int inputType;
                // Only a schema marked numeric gets number input; a missing schema means text
                // input.
                if (schema != null && schema.isNumeric) {
                    inputType = InputTypes.NUMBER;
                } else {
                    inputType = InputTypes.TEXT;
                }

                boolean optional = !field.required;

                FieldType fieldType;
                // Example: a PostalCode field for countryCode "US" becomes a PostalCodeFieldType
                // carrying "US", while any other type becomes a TextFieldType capped at its
                // maxLength.
                switch (spec) {
                    case PostalCode:
                        fieldType = new PostalCodeFieldType(labelRes, null, countryCode, 2, null);
                        break;
                    default:
                        fieldType = new TextFieldType(labelRes, maxLen, inputType, null, 8, null);
                        break;
                }
                FormFieldConfig fieldConfig = new FormFieldConfig(fieldType, optional, null, 4, null);

                IdentifierSpec identifierSpec = spec.identifierSpec;
                AnalyticsConfig analyticsConfig = new AnalyticsConfig(identifierSpec, fieldConfig);

                switch (spec) {
                    case AdministrativeArea:
                        // Only CA and US get a lookup element; for a country such as "DE" the
                        // administrative area stays the plain element built from fieldConfig.
                        if (CollectionsKt.listOf("CA", "US").contains(countryCode)) {
                            LookupProvider provider;
                            if (Intrinsics.areEqual(countryCode, "CA")) {
                                provider = new CanadaLookupProvider(0, null, 3, null);
                            } else if (Intrinsics.areEqual(countryCode, "US")) {
                                provider = new UsLookupProvider(0, null, 3, null);
                            } else {
                                throw new IllegalArgumentException();
                            }

                            LookupField lookupField = new LookupField(new LookupConfig(provider), null, 2, null);
                            // fieldConfig is not passed to the lookup element, so its label and
                            // optional flag are not carried into it.
                            formElement = new LookupFormElement(identifierSpec, lookupField);
                        } else {
                            formElement = analyticsConfig;
                        }
                        break;
                    default:
                        formElement = analyticsConfig;
                }
            }

            if (formElement != null) {
                formElements.add(formElement);
            }
        }

        // Merge adjacent groupable fields into row elements
        List mergedElements = EmptyLists.INSTANCE;
        // Walks the elements once, looking one ahead so that two neighbours can share a row.
        for (int i = 0; i < formElements.size(); i++) {
            FormElement current = formElements.get(i);
            FormElement next = (i + 1 < formElements.size()) ? formElements.get(i + 1) : null;

            boolean canRow = false;
            if (next != null) {
                IdentifierSpec currentId = current.getIdentifier();
                // A row needs both identifiers to be g0 or e0: g0 then e0, or e0 then e0,
                // qualifies, while g0 followed by anything else does not.
                if (Intrinsics.areEqual(currentId, IdentifierSpec.g0)
                        || Intrinsics.areEqual(currentId, IdentifierSpec.e0)) {
                    IdentifierSpec nextId = next.getIdentifier();
                    canRow = Intrinsics.areEqual(nextId, IdentifierSpec.g0)
                            || Intrinsics.areEqual(nextId, IdentifierSpec.e0);
                }
            }

            if (canRow) {
                List<FormElement> rowChildren = CollectionsKt.listOf(current, next);
                // The id uses the random UUID's low 64 bits as a signed long, so it differs on
                // each call and may contain a minus sign.
                String rowId = "row_" + UUID.randomUUID().getLeastSignificantBits();
                IdentifierSpec rowIdentifier = IdentifierSpecCompanion.create(rowId);
                RowController rowController = new RowController(rowChildren);
                mergedElements = AppointmentIdResolver.plus(
                        new RowElement(rowIdentifier, rowChildren, rowController),
                        mergedElements
                );
            } else {
                // The element right after a row was already placed inside it
                Object lastMerged = AppointmentIdResolver.last(mergedElements);
                // Passes null rather than current in that case; otherwise the element is added as
                // it is.
                FormElement itemToAdd = lastMerged instanceof RowElement ? null : current;
                mergedElements = AppointmentIdResolver.plus(itemToAdd, mergedElements);
            }
        }

        return AppointmentIdResolver.toList(mergedElements);
    }

    static {
        ConfigLoader.load(ConfigSettings.INSTANCE);
    }
}
