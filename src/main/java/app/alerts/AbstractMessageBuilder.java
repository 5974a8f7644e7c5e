package app.alerts;

/**
 * Base type for message builders.
 */
public abstract class AbstractMessageBuilder<
    MessageType extends CachedSizeMessage<MessageType, BuilderType>,
    BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>>
    implements Cloneable, MessageAccessor {}
