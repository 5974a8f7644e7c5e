package app.alerts;

/**
 * A generated message whose type answers dynamicMethod (or dispatch) instead of dispatchMethod;
 * the same numbering as {@link BaseMessage}.
 */
public abstract class GeneratedMessageLite<MessageType extends GeneratedMessageLite<MessageType, BuilderType>,
        BuilderType extends AbstractBuilder<MessageType, BuilderType>>
        extends BaseMessage<MessageType, BuilderType> {

    @Override
    public Object dispatchMethod(int method, Object arg0, Object arg1) {
        // Subclasses override dynamicMethod or dispatch; overriding this method instead would
        // bypass both.
        return dynamicMethod(method, arg0, arg1);
    }

    public Object dynamicMethod(int method, Object arg0, Object arg1) {
        return dispatch(method, arg0, arg1);
    }

    public Object dispatch(int method, Object arg0, Object arg1) {
        // Null for every code unless a subclass overrides it.
        return null;
    }
}
