/*
 * Builds an event message through chained setters that write the timestamp, name and duration into
 * the inherited locationSpinnerView through EventMessageFactory. The first setter call runs
 * ensureMutable once and clears isFirstRun, so later calls write directly.
 */
package app.alerts;

import markers.BuilderTag;

public final class StringPairBuilder
        extends AbstractBuilder<EventMessageFactory, StringPairBuilder> {

    public StringPairBuilder() {
        super(EventMessageFactory.defaultInstance());
    }

    /**
     * The tag is ignored; both constructors start from the factory's default instance.
     */
    public StringPairBuilder(BuilderTag builderTag) {
        super(EventMessageFactory.defaultInstance());
    }

    public final StringPairBuilder setTimestamp(long timestamp) {
        if (isFirstRun) {
            ensureMutable();
            isFirstRun = false;
        }
        EventMessageFactory.setTimestamp(locationSpinnerView, timestamp);
        return this;
    }

    public final StringPairBuilder setName(String name) {
        if (isFirstRun) {
            ensureMutable();
            isFirstRun = false;
        }
        EventMessageFactory.setName(locationSpinnerView, name);
        return this;
    }

    public final StringPairBuilder setDuration(long duration) {
        if (isFirstRun) {
            ensureMutable();
            isFirstRun = false;
        }
        EventMessageFactory.setDuration(locationSpinnerView, duration);
        return this;
    }

}
