/*
 * Bundles many unrelated callbacks and factories in one class, and the integer variant chooses how
 * createHasher, accept, toString and createAdapter behave. Codec setup starts in createAdapter:
 * variant 20 builds an asynchronous adapter on API 31 and later, and otherwise delegates to a new
 * variant-21 instance. That instance's default branch calls createCodec, configures and starts the
 * codec, and wraps it synchronously. compareVersions reads local and remote versions from a
 * VersionSource and reduces them to a selection. The companion adds stateless helpers for message
 * user types, resolver-bound collections and deleting inline spans around a text cursor.
 */
package app.media2

import adapter.AsyncAdapterFactory
import adapter.CollectionElementFactory
import adapter.SyncCodecAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.text.Editable
import android.text.Selection
import androidx.compose.material3.W_2
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.b_2
import binding.Resolver
import bitmap.BitmapPool
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import collection.BoundList
import collection.BoundSet
import com.google.android.exoplayer2.E0_2
import com.google.firebase.inappmessaging.internal.InstallationIdResult
import com.google.firebase.installations.InstallationTokenResult
import com.mimeza.fromm.data.repositories.chat.message.constants.MessageUserType
import common.DigestHasher
import common.SelectionResult
import contribution.CollectionContributor
import core.DefaultEntry
import extractor.ExtractorInput
import extractor.SeekMap
import extractor.UnseekableSeekMap
import input.EditableConnection
import io.reactivex.exceptions.OnErrorNotImplementedException
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import key.ClassTypeKey
import key.TypeKey
import media.FavoriteState
import module.ModuleVersions
import module.VersionPolicy
import module.VersionSource
import provider.ValueProvider
import reactive.ApiClient
import reactive.ResultCallback
import richtext.InlineSpan
import seeking.OngoingRequest
import supply.LazyValue
import util.Diagnostics
import util.MimeTypes
import util.PlatformUtil

// variant selects which of the implemented behaviours this instance provides
public class MediaHelper(@JvmField public val variant: Int) :
  ApiClient,
  ResultCallback,
  BitmapPool,
  ValueProvider,
  OngoingRequest,
  b_2,
  FavoriteState,
  CodecAdapterFactory,
  VersionSource,
  VersionPolicy {

  /**
   * Fixes variant at 22, which matches none of the special cases, so every variant switch takes
   * its default branch.
   */
  public constructor() : this(22) {
    System.currentTimeMillis()
  }

  /**
   * Ignores the source and fixes variant at 1, which also takes every default branch.
   */
  public constructor(source: E0_2) : this(1)

  /**
   * Variant 5 returns a DefaultEntry; every other variant wraps a fresh SHA-256 MessageDigest, so
   * each call yields an independent hasher.
   */
  public override fun createHasher(): Any =
    when (variant) {
      5 -> DefaultEntry()

      else ->
        try {
          DigestHasher(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
          // Every Java platform must provide SHA-256, so the checked exception is rethrown
          // unchecked instead of being declared.
          throw RuntimeException(e)
        }
    }

  private fun consume(playbackEnd: Any?) {

  }

  /**
   * Variant 2 drops the error, matching its EmptyConsumer name in toString. Other variants wrap
   * the error in OnErrorNotImplementedException and pass it to another call, and the cast throws
   * ClassCastException if the argument is not a Throwable.
   */
  public override fun accept(throwable: Any) {
    when (variant) {
      2 -> {}

      else -> coil3.network.g_2.C(OnErrorNotImplementedException(throwable as Throwable))
    }
  }

  /**
   * Each call builds a new seek map that cannot seek, from a fixed constant.
   */
  public override fun createPool(): SeekMap = UnseekableSeekMap(-9223372036854775807L)

  /**
   * Expects exactly two results in order, an installation id string and then an installation token
   * result, and combines them. Any other array length throws IllegalArgumentException, and wrong
   * element types fail the casts.
   */
  override fun apply(objects: Any): Any {
    val array = objects as Array<*>
    if (array.size != 2) {
      throw IllegalArgumentException("Array of size 2 expected but got " + array.size)
    }
    return InstallationIdResult.create(array[0] as String, array[1] as InstallationTokenResult)
  }

  /**
   * Rethrows the corruption unchanged, so no value is ever returned.
   */
  public override fun j(ex: CorruptionException): Any {
    throw ex
  }

  /**
   * Both version lookups delegate straight to ModuleVersions, so this instance can act as the
   * VersionSource passed to compareVersions.
   */
  override fun getLocalVersion(context: Context, partId: String): Int = ModuleVersions.getLocalVersion(context, partId)

  override fun getRemoteVersion(context: Context, url: String, partId: Boolean): Int =
    ModuleVersions.getRemoteVersion(context, url, partId)

  /**
   * Selection is 0 when both versions are 0, -1 when the local version is at least the remote one,
   * and 1 otherwise. For example, local 3 and remote 5 gives 1, while local 5 and remote 0 gives
   * -1.
   */
  override fun compareVersions(
    context: Context,
    url: String,
    versions: VersionSource,
  ): SelectionResult = SelectionResult().apply {
    // Both lookups go through the passed source, not this instance, so any VersionSource can be
    // compared.
    localVersion = versions.getLocalVersion(context, url)
    remoteVersion = versions.getRemoteVersion(context, url, true)
    selection =
      when {
        // This case is checked first, so 0 and 0 yields 0 rather than the -1 the next case would
        // give.
        localVersion == 0 && remoteVersion == 0 -> 0

        (localVersion) >= (remoteVersion) -> -1

        else -> 1
      }
  }

  public override fun onReady() {}

  /**
   * Both creation paths allocate a new bitmap each time, and recycleBitmap frees the given
   * bitmap's pixels at once.
   */
  public override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)
  public override fun createBitmapForReuse(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)
  public override fun recycleBitmap(bitmap: Bitmap) = bitmap.recycle()
  public override fun onFrame(frame: Int) {}
  /**
   * Always reports -1 without reading from the input.
   */
  public override fun getPositionUs(input: ExtractorInput): Long = -1L

  /**
   * Both data-source setters require an AssetFileDescriptor and pass its descriptor, start offset
   * and length, so only that asset's byte range is read; any other argument type fails the cast.
   */
  @Throws(IOException::class)
  public override fun setExtractorSource(extractor: MediaExtractor, audioResource: Any) {
    extractor.setDataSource((audioResource as AssetFileDescriptor).fileDescriptor, audioResource.startOffset, audioResource.length)
  }

  public override fun setRetrieverSource(retriever: MediaMetadataRetriever, videoResource: Any) {
    val descriptor = videoResource as AssetFileDescriptor
    retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
  }

  /**
   * Reads the signatures from package info fetched with GET_SIGNATURES; a package that is not
   * installed throws NameNotFoundException.
   */
  @Throws(PackageManager.NameNotFoundException::class)
  public fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? =
    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures

  public override fun onTimestamp(timestamp: Long) {}

  /**
   * Only variant 2 reports a fixed name; every other variant uses the default object string.
   */
  public override fun toString(): String =
    when (variant) {
      2 -> "EmptyConsumer"

      else -> super.toString()
    }

  @Throws(IOException::class)
  public override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
    when (variant) {
      20 -> {
        // variant 20 uses an asynchronous adapter on API 31 and later
        val sdkInt = PlatformUtil.sdkInt
        val adapter: CodecAdapter
        if (sdkInt >= 23 && sdkInt >= 31) {
          // The track type comes from the format's sample MIME type, and it is logged before the
          // asynchronous factory is built for it.
          val trackType = MimeTypes.getTrackType(configuration.format.sampleMimeType)
          Diagnostics.logDebug(
            "DMCodecAdapterFactory",
            "Creating an asynchronous MediaCodec adapter for track type " + PlatformUtil.getTrackTypeString(trackType),
          )
          adapter = AsyncAdapterFactory(trackType).createAdapter(configuration)
        } else {
          // The switch has no case for 21, so the new instance takes the synchronous branch below.
          adapter = MediaHelper(21).createAdapter(configuration)
        }
        return adapter
      }

      else -> {
        // Declared outside the try so both catch blocks can release a codec that was created but
        // then failed to configure or start; if createCodec itself throws, it stays null and
        // nothing is released.
        var codec: MediaCodec? = null
        try {
          codec = createCodec(configuration)
          Diagnostics.beginSection("configureCodec")
          // Configuration must come before start; flags 0 configures the codec as a decoder.
          codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0)
          Diagnostics.endSection()
          Diagnostics.beginSection("startCodec")
          codec.start()
          Diagnostics.endSection()
          // On success the started codec is returned wrapped and is not released here.
          return SyncCodecAdapter(codec)
        } catch (exception: IOException) {
          codec?.release()
          // Rethrown after the release so callers still see the original failure.
          throw exception
        } catch (exception: RuntimeException) {
          codec?.release()
          throw exception
        }
      }
    }
  }

  public companion object {
    /**
     * Volatile, so a value written by one thread is visible to the others.
     */
    @JvmField
    @Volatile
    public var instance: MediaHelper? = null

    /**
     * Searches the entries in order by raw value; the first match wins, and any string equal to no
     * entry's value maps to UNKNOWN.
     */
    @JvmStatic
    public fun findMessageUserType(rawValue: String): MessageUserType =
      MessageUserType.entries.find { it.value == rawValue } ?: MessageUserType.UNKNOWN

    /**
     * Builds a mutable Set or List, seeds it from an optional contributor and wraps it with an
     * element factory built from the resolver and key. The key must be a ClassTypeKey whose raw
     * type is exactly Set or List. Any other raw type throws IllegalStateException, and any other
     * key type fails the cast.
     */
    @JvmStatic
    public fun createCollection(
      resolver: Resolver,
      key: TypeKey,
      supplier: LazyValue?,
    ): Any? {
      val classKey = key as ClassTypeKey
      val type = classKey.rawType
      val elementFactory = CollectionElementFactory(resolver, key)
      // The supplier is evaluated only when present, and a null supplier or null contribution
      // leaves the collection empty.
      val contributor = if (supplier == null) null else supplier.get() as CollectionContributor?
      val collection: Any
      // The comparison is by exact class, so a concrete raw type such as HashSet or ArrayList
      // falls through to the exception.
      if (type == Set::class.java) {
        val set = HashSet<Any?>()
        contributor?.addAllTo(set)
        collection = BoundSet(set, elementFactory)
      } else {
        if (type != List::class.java) {
          throw IllegalStateException(W_2.g(type, "Unsupported collection type "))
        }
        val list = ArrayList<Any?>()
        contributor?.addAllTo(list)
        collection = BoundList(list, elementFactory)
      }
      // Class.cast throws ClassCastException if the wrapper is not an instance of the requested
      // raw type.
      return classKey.rawType.cast(collection)
    }

    /** Deletes the text of the spans around a collapsed cursor; returns whether anything was deleted. */
    @JvmStatic
    public fun deleteSpanText(
      editText: EditableConnection,
      editable: Editable?,
      unitCodePoints: Int,
      unitCodePoints2: Int,
      affectKoreanCharacter: Boolean,
    ): Boolean {
      // The two counts widen the range to the left and to the right of the cursor; negative counts
      // or a null editable give false without touching the text.
      if (editable == null || unitCodePoints < 0 || unitCodePoints2 < 0) {
        return false
      }
      var leftCodePointPosition = Selection.getSelectionStart(editable)
      var rightCodePointPosition = Selection.getSelectionEnd(editable)
      // Selection returns -1 when the editable carries no selection.
      if (leftCodePointPosition == -1 || rightCodePointPosition == -1) {
        return false
      }
      // only a collapsed cursor is handled
      if (leftCodePointPosition != rightCodePointPosition) {
        return false
      }
      // With the flag set, the counts are code points and a broken surrogate pair aborts with
      // false; without it, they are raw char units clamped to the text bounds.
      if (affectKoreanCharacter) {
        // find begin, counting surrogate pairs as one code point
        var remainingUnits = Math.max(unitCodePoints, 0)
        var textLength = editable.length
        // A cursor outside 0 to length marks the left bound invalid as -1.
        if (leftCodePointPosition < 0 || textLength < leftCodePointPosition || remainingUnits < 0) {
          leftCodePointPosition = -1
        } else {
          var eatSurrogatePair = false
          // Walking left, a low surrogate sets eatSurrogatePair so the following high surrogate
          // counts as one code point. A lone high surrogate, or a low one not preceded by a high
          // one, invalidates the bound. For example, in "a" plus an emoji at 1..2 with the cursor
          // at 3 and count 1, the walk steps to 2 (low, pair starts) and then 1 (high, counted),
          // ending at 1.
          while (remainingUnits != 0) {
            leftCodePointPosition--
            if (leftCodePointPosition < 0) {
              // Running off the start in the middle of a pair invalidates the bound; otherwise the
              // bound stops at 0 with fewer code points than asked.
              leftCodePointPosition = if (eatSurrogatePair) -1 else 0
              break
            }
            val codeUnit = editable[leftCodePointPosition]
            if (eatSurrogatePair) {
              if (!Character.isHighSurrogate(codeUnit)) {
                leftCodePointPosition = -1
                break
              }
              --remainingUnits
              eatSurrogatePair = false
            } else if (!Character.isSurrogate(codeUnit)) {
              --remainingUnits
            } else if (Character.isHighSurrogate(codeUnit)) {
              leftCodePointPosition = -1
              break
            } else {
              eatSurrogatePair = true
            }
          }
        }
        // find end
        remainingUnits = Math.max(unitCodePoints2, 0)
        textLength = editable.length
        if (rightCodePointPosition < 0 || textLength < rightCodePointPosition || remainingUnits < 0) {
          rightCodePointPosition = -1
        } else {
          var eatSurrogatePair = false
          // Mirrors the left walk: a high surrogate is consumed, and the next char must be a low
          // surrogate or the bound becomes invalid. For example, with an emoji at 0..1, the cursor
          // at 0 and count 1, the walk moves to 1 (high) and then to 2 (low, counted).
          while (remainingUnits != 0) {
            if (rightCodePointPosition >= textLength) {
              // Reaching the end in the middle of a pair invalidates the bound; otherwise it
              // clamps to the text length.
              rightCodePointPosition = if (eatSurrogatePair) -1 else textLength
              break
            }
            val codeUnit = editable[rightCodePointPosition]
            if (eatSurrogatePair) {
              if (!Character.isLowSurrogate(codeUnit)) {
                rightCodePointPosition = -1
                break
              }
              --remainingUnits
              ++rightCodePointPosition
              eatSurrogatePair = false
            } else if (!Character.isSurrogate(codeUnit)) {
              --remainingUnits
              ++rightCodePointPosition
            } else if (Character.isLowSurrogate(codeUnit)) {
              rightCodePointPosition = -1
              break
            } else {
              ++rightCodePointPosition
              eatSurrogatePair = true
            }
          }
        }
        // Either invalid bound cancels the deletion before any spans are looked up.
        if (leftCodePointPosition == -1 || rightCodePointPosition == -1) {
          return false
        }
      } else {
        // For example, cursor 5 with counts 2 and 3 in a 6-char text gives the range 3..6.
        leftCodePointPosition = Math.max(leftCodePointPosition - unitCodePoints, 0)
        rightCodePointPosition = Math.min(rightCodePointPosition + unitCodePoints2, editable.length)
      }
      // The range only picks which spans are hit; the deletion then grows to cover each found span
      // in full. For example, cursor 10 with range 9..11 and a span at 4..12 makes the deletion
      // 4..12.
      val spans = editable.getSpans(leftCodePointPosition, rightCodePointPosition, InlineSpan::class.java)
      if (spans != null && spans.isNotEmpty()) {
        for (span in spans) {
          val spanStart = editable.getSpanStart(span)
          val spanEnd = editable.getSpanEnd(span)
          leftCodePointPosition = Math.min(spanStart, leftCodePointPosition)
          rightCodePointPosition = Math.max(spanEnd, rightCodePointPosition)
        }
        // The clamps keep the deletion inside the text even if a span position, such as -1 for a
        // detached span, falls outside it.
        val deleteStart = Math.max(leftCodePointPosition, 0)
        val deleteEnd = Math.min(rightCodePointPosition, editable.length)
        editText.beginBatchEdit()
        editable.delete(deleteStart, deleteEnd)
        editText.endBatchEdit()
        return true
      }
      // If no InlineSpan lies in the range, nothing is deleted, even when the range holds text.
      return false
    }

    /**
     * Creates the codec from the exact name in the configuration's codec info, inside a named
     * diagnostic section. If creation throws, createAdapter has no codec to release and rethrows
     * the exception.
     */
    @JvmStatic
    @Throws(IOException::class)
    public fun createCodec(configuration: CodecConfiguration): MediaCodec {
      val codecName = configuration.codecInfo.name
      Diagnostics.beginSection("createCodec:$codecName")
      val codec = MediaCodec.createByCodecName(codecName)
      Diagnostics.endSection()
      return codec
    }
  }
}
