/*
 * Declares a message store contract over messaging-library types. It covers inserting, upserting
 * and updating messages per subject, changing notification and sending status, removing and
 * looking up messages, and listing them. Because it extends Clearable, an implementation must
 * supply clear() alongside reset(). Its lists and the returned Pair are raw types, so their
 * element types are not checked at compile time.
 */
package app.message;

import app.params.MessageParams;
import app.params.MessageUpdateParams;

import com.sendbird.android.message.NotificationMessageStatus;
import com.sendbird.android.message.SendingStatus;
import com.sendbird.android.message.e_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public interface MessageDao2 extends Clearable {
    void reset();

    long insertMessage(String subject, e_2 message);

    void upsertMessage(String subject, MessageParams messageParams);
    
    void updateMessage(String subject, MessageUpdateParams messageUpdateParams);
    
    boolean updateNotificationStatus(String subject, long id, NotificationMessageStatus status);
    
    int updateSendingStatus(String targetKey, SendingStatus status);

    int removeMessages(List messages);
    
    int deleteMessages(String subject, List messages);
    
    boolean hasMessages(String subject, List messages);

    List findMessages(String subject, List messages);
    
    e_2 findMessage(long targetTime, String subject);
    
    List getMessagesByFlag(boolean hasSent);
    
    ArrayList getAll();

    /**
     * Returns a raw kotlin Pair, so this declaration does not fix the types of its two components.
     */
    Pair splitByStatus(List messages, SendingStatus status);

}
