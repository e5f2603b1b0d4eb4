/*
 * Holds the seven OTP policy settings of a realm as nullable boxed values and tracks whether any
 * of them changed. Each setter compares the new value with the stored one and ORs the result into
 * the updated flag inherited from UpdatableEntity.Impl. The flag therefore rises on the first real
 * change and stays raised until something clears it. Equality and hashing use the same seven
 * values, while toString shows only object identity. The nested Empty class offers the same
 * interface with no state and a flag that never rises.
 */
package org.keycloak.models.map.realm.entity;

import java.util.Objects;

import org.keycloak.models.map.common.DeepCloner;
import org.keycloak.models.map.common.UpdatableEntity;

public class MapOTPPolicyEntityImpl extends UpdatableEntity.Impl implements MapOTPPolicyEntity {

    /**
     * Every setting is a boxed type, so each can be null; setters compare and store null like any
     * other value.
     */
    private String fOtpPolicyAlgorithm;
    private Boolean fOtpPolicyCodeReusable;
    private Integer fOtpPolicyDigits;
    private Integer fOtpPolicyInitialCounter;
    private Integer fOtpPolicyLookAheadWindow;
    private Integer fOtpPolicyPeriod;
    private String fOtpPolicyType;

    public MapOTPPolicyEntityImpl() {
    }

    /**
     * Takes a cloner but does nothing with it, so the new entity starts with every setting null,
     * as with the no-argument constructor.
     */
    public MapOTPPolicyEntityImpl(final DeepCloner cloner) { }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof rejects null and any unrelated type, including Empty, which does not extend
        // this class, so Empty never equals a populated entity.
        if (!(o instanceof MapOTPPolicyEntityImpl)) return false;
        MapOTPPolicyEntityImpl other = (MapOTPPolicyEntityImpl) o;
        // Reads through the getters, so a subclass overriding them is compared by what it reports;
        // all seven must match, and null equals only null.
        return Objects.equals(this.getOtpPolicyAlgorithm(), other.getOtpPolicyAlgorithm())
          && Objects.equals(this.getOtpPolicyDigits(), other.getOtpPolicyDigits())
          && Objects.equals(this.getOtpPolicyInitialCounter(), other.getOtpPolicyInitialCounter())
          && Objects.equals(this.getOtpPolicyLookAheadWindow(), other.getOtpPolicyLookAheadWindow())
          && Objects.equals(this.getOtpPolicyPeriod(), other.getOtpPolicyPeriod())
          && Objects.equals(this.getOtpPolicyType(), other.getOtpPolicyType())
          && Objects.equals(this.isOtpPolicyCodeReusable(), other.isOtpPolicyCodeReusable());
    }

    @Override
    public int hashCode() {
        // Hashes exactly the seven values equals compares, so equal entities always get equal
        // hashes.
        return Objects.hash(getOtpPolicyAlgorithm(), getOtpPolicyDigits(), getOtpPolicyInitialCounter(), getOtpPolicyLookAheadWindow(), getOtpPolicyPeriod(), getOtpPolicyType(), isOtpPolicyCodeReusable());
    }

    @Override
    public String toString() {
        // Uses the identity hash, padded to eight hex digits, rather than the contents, so two
        // equal entities print differently, e.g. MapOTPPolicyEntityImpl@0001a2b3.
        return String.format("%s@%08x", MapOTPPolicyEntityImpl.class.getSimpleName(), System.identityHashCode(this));
    }

    @Override
    public void setOtpPolicyAlgorithm(String otpPolicyAlgorithm) {
        // The comparison must run before the assignment; with the order swapped, the check would
        // always see equal values and never mark a change.
        this.updated |= !Objects.equals(this.fOtpPolicyAlgorithm, otpPolicyAlgorithm);
        this.fOtpPolicyAlgorithm = otpPolicyAlgorithm;
    }

    @Override
    public String getOtpPolicyAlgorithm() {
        return fOtpPolicyAlgorithm;
    }

    @Override
    public Boolean isOtpPolicyCodeReusable() {
        return fOtpPolicyCodeReusable;
    }

    @Override
    public void setOtpPolicyCodeReusable(Boolean isOtpPolicyCodeReusable) {
        this.updated |= !Objects.equals(this.fOtpPolicyCodeReusable, isOtpPolicyCodeReusable);
        this.fOtpPolicyCodeReusable = isOtpPolicyCodeReusable;
    }

    @Override
    public Integer getOtpPolicyDigits() {
        return fOtpPolicyDigits;
    }

    @Override
    public void setOtpPolicyDigits(Integer otpPolicyDigits) {
        // Changing digits from null to 6 raises the flag; a later call with 6 again leaves it
        // raised, since |= never lowers it.
        this.updated |= !Objects.equals(this.fOtpPolicyDigits, otpPolicyDigits);
        this.fOtpPolicyDigits = otpPolicyDigits;
    }

    @Override
    public void setOtpPolicyInitialCounter(Integer otpPolicyInitialCounter) {
        this.updated |= !Objects.equals(this.fOtpPolicyInitialCounter, otpPolicyInitialCounter);
        this.fOtpPolicyInitialCounter = otpPolicyInitialCounter;
    }

    @Override
    public Integer getOtpPolicyInitialCounter() {
        return fOtpPolicyInitialCounter;
    }

    @Override
    public Integer getOtpPolicyLookAheadWindow() {
        return fOtpPolicyLookAheadWindow;
    }

    @Override
    public void setOtpPolicyLookAheadWindow(Integer otpPolicyLookAheadWindow) {
        this.updated |= !Objects.equals(this.fOtpPolicyLookAheadWindow, otpPolicyLookAheadWindow);
        this.fOtpPolicyLookAheadWindow = otpPolicyLookAheadWindow;
    }

    @Override
    public void setOtpPolicyPeriod(Integer otpPolicyPeriod) {
        this.updated |= !Objects.equals(this.fOtpPolicyPeriod, otpPolicyPeriod);
        this.fOtpPolicyPeriod = otpPolicyPeriod;
    }

    @Override
    public Integer getOtpPolicyPeriod() {
        return fOtpPolicyPeriod;
    }

    @Override
    public void setOtpPolicyType(String otpPolicyType) {
        this.updated |= !Objects.equals(this.fOtpPolicyType, otpPolicyType);
        this.fOtpPolicyType = otpPolicyType;
    }

    @Override
    public String getOtpPolicyType() {
        return fOtpPolicyType;
    }

    /**
     * A null-object form of the entity: every getter returns null, every setter discards its
     * argument, and no state exists to change.
     */
    public static class Empty extends UpdatableEntity.Impl implements MapOTPPolicyEntity {

        /**
         * One shared instance serves all callers, which works because the class holds no fields of
         * its own.
         */
        public static final Empty INSTANCE = new Empty();

        /* Empty entity does not accept modifications and does not have updated=true */
        @Override public void setOtpPolicyAlgorithm(String otpPolicyAlgorithm) { }
        @Override public String getOtpPolicyAlgorithm() { return null; }
        @Override public Boolean isOtpPolicyCodeReusable() { return null; }
        @Override public void setOtpPolicyCodeReusable(Boolean otpPolicyCodeReusable) { }
        @Override public Integer getOtpPolicyDigits() { return null; }
        @Override public void setOtpPolicyDigits(Integer otpPolicyDigits) { }
        @Override public void setOtpPolicyInitialCounter(Integer otpPolicyInitialCounter) { }
        @Override public Integer getOtpPolicyInitialCounter() { return null; }
        @Override public Integer getOtpPolicyLookAheadWindow() { return null; }
        @Override public void setOtpPolicyLookAheadWindow(Integer otpPolicyLookAheadWindow) { }
        @Override public void setOtpPolicyPeriod(Integer otpPolicyPeriod) { }
        @Override public Integer getOtpPolicyPeriod() { return null; }
        @Override public void setOtpPolicyType(String otpPolicyType) { }
        @Override public String getOtpPolicyType() { return null; }

        @Override
        public boolean isUpdated() { return false; }
    }
}
