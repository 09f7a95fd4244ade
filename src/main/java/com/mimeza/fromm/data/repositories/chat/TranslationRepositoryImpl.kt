package com.mimeza.fromm.data.repositories.chat

import com.mimeza.fromm.core.model.exceptions.BatchTranslationException
import com.mimeza.fromm.domain.common.exceptions.TranslationException
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.BatchTranslationError
import com.mimeza.fromm.data.datasource.network.body.BatchTranslationRequest
import com.mimeza.fromm.data.datasource.network.body.TranslationError
import com.mimeza.fromm.data.datasource.network.body.TranslationRequest
import com.mimeza.fromm.data.datasource.network.service.TranslateApiService
import com.mimeza.fromm.data.datasource.network.toResult
import app.chat.model.TranslatedMessage
import repository.TranslationRepository

/**
 * An implementation of the TranslationRepository backed by [TranslateApiService].
 *
 * @param translateApiService The TranslateApiService for making network requests.
 */
class TranslationRepositoryImpl(
    private val translateApiService: TranslateApiService
) : TranslationRepository {

    /**
     * Asynchronously translates a list of messages to a given target language.
     *
     * @param messages A list of pairs, where each pair contains a message ID and an additional message ID
     * (whose translation comes back with it).
     * @param targetLanguage The language code to which the messages will be translated.
     * @return A list of translated messages.
     */
    override suspend fun batchTranslateMessages(
        messages: ArrayList<Pair<String, String>>,
        targetLanguage: String
    ): List<TranslatedMessage> {

        // Each pair's first value is sent as the message ID and its second as the additional message
        // ID. An empty list still issues a request with no messages.
        val requestMessages = messages.map {
            BatchTranslationRequest.Message(
                messageId = it.first,
                additionalMessageId = it.second
            )
        }
        // All three methods send the same service value with their requests.
        val request = BatchTranslationRequest(
            messages = requestMessages,
            languageCode = targetLanguage,
            type = "fromm_message_chat"
        )

        val basicResponse = translateApiService.batchTranslate(request)
        // The converter turns the error payload into a BatchTranslationError, so the Failure
        // branch can match on it.
        val result = basicResponse.toResult(BatchTranslationError.Companion::convert)

        return when (result) {
            is ApiResult.Success -> {
                // A Success with null data throws a NullPointerException here instead of returning
                // an empty list.
                val body = result.data!!

                // The result is built from the response's translates list, so its size and order
                // follow the response, not the input messages.
                body.translates.map {
                    TranslatedMessage(
                        messageId = it.messageId,
                        languageCode = it.languageCode,
                        translatedText = it.translatedText,
                        additionalTranslatedText = it.additionalTranslatedText
                    )
                }

            }

            is ApiResult.Failure -> {
                // Only InvalidRequestError becomes a domain exception. Every other error is
                // rethrown as a plain Exception carrying the error's string form, so callers
                // cannot tell those apart by type.
                when (val err = result.error) {
                    BatchTranslationError.InvalidRequestError -> throw BatchTranslationException.InvalidRequest
                    else -> throw Exception(err.toString())
                }
            }
        }
    }

    /**
     * Asynchronously translates a single message to a given target language.
     *
     * @param message The text of the message.
     * @param targetLanguage The language code to which the message will be translated.
     * @param messageId The unique ID of the message.
     * @return The translated message.
     */
    override suspend fun translateMessage(
        message: String,
        targetLanguage: String,
        messageId: String
    ): TranslatedMessage {
        val request = TranslationRequest(
            messageId = messageId,
            languageCode = targetLanguage,
            originalText = message,
            type = "fromm_message_chat"
        )

        val basicResponse = translateApiService.translate(request)
        val result = basicResponse.toResult(TranslationError.Companion::convert)

        return when (result) {
            is ApiResult.Success -> {
                // A Success with null data throws a NullPointerException here.
                val body = result.data!!

                TranslatedMessage(
                    messageId = body.translate.messageId,
                    languageCode = body.translate.languageCode,
                    translatedText = body.translate.translatedText,
                    additionalTranslatedText = body.translate.additionalTranslatedText
                )
            }

            is ApiResult.Failure -> {
                // NotSupportTranslation and TranslationFail map to their TranslationException
                // types. Any other error becomes a plain Exception built from its string form.
                when (val err = result.error) {
                    TranslationError.NotSupportTranslation -> throw TranslationException.NotSupportLanguage
                    TranslationError.TranslationFail -> throw TranslationException.TranslationFail
                    else -> throw Exception(err.toString())
                }
            }
        }
    }

    /**
     * Asynchronously translates a mention message together with an additional
     * sender and receiver text.
     *
     * @param messageId The unique ID of the message.
     * @param message The text of the message to be translated.
     * @param additionalSenderText Additional text from the sender.
     * @param additionalReceiverText Additional text from the receiver; used as the additional
     * translated text when the response carries none.
     * @param targetLanguage The language code to which the message will be translated.
     * @return The translated mention message.
     */
    override suspend fun translateMentionMessage(
        messageId: String,
        message: String,
        additionalSenderText: String,
        additionalReceiverText: String,
        targetLanguage: String
    ): TranslatedMessage {
        // The sender and receiver texts travel with the main text in one request, so one call
        // returns both translations.
        val request = TranslationRequest(
            messageId = messageId,
            languageCode = targetLanguage,
            originalText = message,
            type = "fromm_message_chat",
            additionalMessage = TranslationRequest.AdditionalMessage(
                messageId = messageId,
                originalText = additionalSenderText
            )
        )

        val basicResponse = translateApiService.translate(request)
        val result = basicResponse.toResult(TranslationError.Companion::convert)

        return when (result) {
            is ApiResult.Success -> {
                val body = result.data!!

                // The additional text falls back to the receiver text sent in the request when the
                // response carries none, so the result's additional text is never null here,
                // unlike in translateMessage.
                TranslatedMessage(
                    messageId = body.translate.messageId,
                    languageCode = body.translate.languageCode,
                    translatedText = body.translate.translatedText,
                    additionalTranslatedText = body.translate.additionalTranslatedText
                        ?: additionalReceiverText
                )
            }

            is ApiResult.Failure -> {
                when (val err = result.error) {
                    TranslationError.NotSupportTranslation -> throw TranslationException.NotSupportLanguage
                    TranslationError.TranslationFail -> throw TranslationException.TranslationFail
                    else -> throw Exception(err.toString())
                }
            }
        }
    }
}
