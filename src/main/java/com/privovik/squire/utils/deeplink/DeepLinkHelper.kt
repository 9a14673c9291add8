package com.privovik.squire.utils.deeplink

import android.content.ClipDescription.MIMETYPE_TEXT_PLAIN
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import javax.inject.Inject
import timber.log.Timber

class DeepLinkHelper @Inject constructor(
  private val context: Context,
  private val moshi: Moshi
) {
  /**
   * Path segments that lead to an appointment deep link.
   */
  private val schemes = listOf(
      "view-reservation", "appointment-confirmed", "appointment-rescheduled",
      "appointment-cancelled", "appointment-reminder"
  )

  /**
   * Reads the last value copied to the clipboard and attempts to see if it is
   * a deep link from the barber app.
   *
   * @return a PersonalAppDeepLink, if the clipboard contains one.
   */
  fun readClipboardDeepLink(): PersonalAppDeepLink? {
    val clipboard = context.getSystemService(ClipboardManager::class.java)!!

    // Get clipboard text, if it holds plain text
    val clipValue = if (clipboard.hasPrimaryClip() &&
        clipboard.primaryClipDescription?.hasMimeType(MIMETYPE_TEXT_PLAIN) == true
    ) {
      // With several clip items, only the last one is read. An empty clip gives null.
      clipboard.primaryClip // returns the clip stored in the clipboard
          ?.takeIf { it.itemCount > 0 }
          ?.let { it.getItemAt(it.itemCount - 1) } // grab the last item
          ?.text?.toString()
    } else null

    Timber.d("Clipboard text: $clipValue")

    // Text that is not valid JSON is logged and yields null instead of throwing.
    return try {
      clipValue
          // Update this if anything changes or is added to the deep link params
          ?.let { moshi.adapter(PersonalAppDeepLinkParams::class.java).fromJson(it) }
          ?.let {
            // barberId and shopId are required, otherwise there is no link
            if (it.barberId != null && it.shopId != null) {
              PersonalAppDeepLink(
                  barberId = it.barberId,
                  shopId = it.shopId,
                  customerReferenceId = it.refId
              )
            } else null
          }
    } catch (e: Exception) {
      Timber.w(e, "Failed to parse barber app params of $clipValue")
      null
    }
  }

  /**
   * Types of deep linking:
   *   Custom: ie. "/view-reservation", "/appointment-confirmed", "/appointment-rescheduled",
   *     "/appointment-reminder", "/appointment-cancelled"
   *   Reservation Code: "/appointment-confirmation/HJX9TF"
   *   Short links; anything else is unknown.
   */
  fun parseDeepLink(dynamicLinkUri: Uri): DeepLinkResult {
    // The first entry of schemes found anywhere in the path wins, whatever its position.
    return schemes.firstOrNull { dynamicLinkUri.pathSegments.contains(it) }
        ?.let {
          // The appointment id follows the matched path segment
          val distance = 1

          // Try to grab the item however many items away in the array
          val index = dynamicLinkUri.pathSegments.indexOfFirst { item -> item.equals(it) }
          // "/view-reservation/123" gives "123". When the match is the last segment,
          // "/view-reservation" gives "view-reservation" itself. The !! holds because a segment
          // matched.
          val apptId = dynamicLinkUri.pathSegments.getOrNull(index + distance)
            ?: dynamicLinkUri.lastPathSegment!!

          // Grab the other relevant link pieces
          val medium = dynamicLinkUri.getQueryParameter("utm_medium")
          val source = dynamicLinkUri.getQueryParameter("utm_source")
          val campaign = dynamicLinkUri.getQueryParameter("utm_campaign")
          val content = dynamicLinkUri.getQueryParameter("utm_content")

          // medium is passed last, after content, not in the order it was read.
          DeepLinkResult.Appointment(apptId, it, source, campaign, content, medium)
        }
        ?: if (dynamicLinkUri.pathSegments.toString().contains("appointment-confirmation")) {
          // The path check is a substring match on the list text. Only a six-character last
          // segment counts: "/appointment-confirmation/HJX9TF" gives "HJX9TF", anything else is
          // malformed.
          dynamicLinkUri.lastPathSegment?.takeIf { it.length == 6 }
              ?.let { DeepLinkResult.ReservationCode(it) } ?: DeepLinkResult.MalformedDeepLink(
              dynamicLinkUri.toString()
          )
        } else if (dynamicLinkUri.host?.contains("shortlink.example") == true) {
          // Host matching is by substring, so any host containing this text counts.
          DeepLinkResult.ShortLink(dynamicLinkUri.toString())
        } else {
          DeepLinkResult.UnknownDeepLink(dynamicLinkUri.toString())
        }
  }

  /**
   * Every field is nullable, so missing keys parse to null and the caller decides what is
   * required.
   */
  @JsonClass(generateAdapter = true)
  class PersonalAppDeepLinkParams(
    @Json(name = "barberId")
    val barberId: String?,
    @Json(name = "shopId")
    val shopId: String?,
    @Json(name = "customerRef")
    val refId: String?
  )
}
